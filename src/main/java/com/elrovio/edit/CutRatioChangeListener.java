/*
 * Maps the checked aspect-ratio button to an X:Y pair and passes it to the crop view, unless the
 * activity is already adjusted or the crop view reports mode 3, in which case a toast is shown
 * instead.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.widget.RadioGroup;

import com.elrovio.utils.ToastUtils;

class CutRatioChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	final CutActivity activity;
	CutRatioChangeListener(CutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case overrides only what differs from this starting 3:1; for example rb_3_2 sets
		// only Y to 2, giving 3:2, and rb_1_1 sets only X to 1, giving 1:1.
		float actualRatioY = 1.0f;
		float actualRatioX = 3.0f;
		// When adjusted is true the change is dropped silently, with no toast and no ratio update.
		if (!activity.adjusted) {
		    
		    if (activity.cutView.getmMode() == 3) {
		    	ToastUtils.showToast(activity, R.string.cant_change_ratio);
		    } else {
			    switch (group.getCheckedRadioButtonId()) {
			        case R.id.rb_original : {
			        	// The original button and any unknown id both send 0:0.
			        	actualRatioY = 0.0f;
			        	actualRatioX = 0.0f;
			            break;
			        }
			        case R.id.rb_1_1 : {
			        	actualRatioX = 1.0f;
			            break;
			        }
			        case R.id.rb_3_4 : {
			        	actualRatioY = 4.0f;
			            break;
			        }
			        case R.id.rb_2_3 : {
			        	actualRatioY = 3.0f;
			        	actualRatioX = 2.0f;
			            break;
			        }
			        case R.id.rb_4_3 : {
			        	actualRatioY = 3.0f;
			        	actualRatioX = 4.0f;
			            break;
			        }
			        case R.id.rb_3_2 : {
			        	actualRatioY = 2.0f;
			            break;
			        }
			        case R.id.rb_16_9 : {
			        	actualRatioX = 16.0f;
			        	actualRatioY = 9.0f;
			            break;
			        }
			        default : {
			        	actualRatioY = 0.0f;
			        	actualRatioX = 0.0f;
			            break;
			        }
			    }

			    activity.cutView.setCropRatio(actualRatioX, actualRatioY, true);
		    }
		}
	}
}
