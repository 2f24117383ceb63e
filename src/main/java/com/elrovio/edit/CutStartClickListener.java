package com.elrovio.edit;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The dirty flag turns repeated taps into a single handleBack call.
 */
class CutStartClickListener implements OnClickListener {
	
	final CutActivity activity;
	CutStartClickListener(CutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!activity.dirty) {
			activity.dirty = true;
			activity.handleBack();
		}
	}
}
