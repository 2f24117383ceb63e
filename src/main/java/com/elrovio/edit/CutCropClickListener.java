/*
 * Runs the save task on the first click only: dirty is set before runSaveTask, so later taps are
 * ignored until dirty is cleared, as CutFinishRunnable does.
 */
package com.elrovio.edit;

import android.view.View;
import android.view.View.OnClickListener;

class CutCropClickListener implements OnClickListener {
	
	final CutActivity activity;
	CutCropClickListener(CutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!activity.dirty) {
			activity.dirty = true;
			activity.runSaveTask();
		}
	}
}
