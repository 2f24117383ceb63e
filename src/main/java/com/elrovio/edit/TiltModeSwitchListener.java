/*
 * Maps the mode switch to applyProgress: checked passes 1 and logs tilt_circle, unchecked passes 0
 * and logs tilt_line, the same pairing TiltConfirmTask uses.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.flurry.android.FlurryAgent;

class TiltModeSwitchListener implements OnCheckedChangeListener {
	final TiltActivity activity;
	TiltModeSwitchListener(TiltActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.applyProgress(1);
			FlurryAgent.logEvent(activity.getString(R.string.tilt_circle));
		} else {
			activity.applyProgress(0);
			FlurryAgent.logEvent(activity.getString(R.string.tilt_line));
		}
	}
}
