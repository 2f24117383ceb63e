/*
 * Discards the vignette: logs, restores the editor using busy, which VignetteApplyTask sets on its
 * default path, updates the preview and schedules progress 0.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.elrovio.stat.LoadingDialog;
import com.flurry.android.FlurryAgent;

class VignetteCancelTask extends LoadingDialog {
	final VignetteActivity activity;
	VignetteCancelTask(VignetteActivity activity, Context context, boolean cancelable) {
		super(context, cancelable);
		this.activity = activity;		
	}

	@Override
	public void doInBackground() {
		try {
			FlurryAgent.logEvent(activity.getString(R.string.vignette_cancel));
			activity.editor.restore(activity.busy);
			activity.updatePreview();
			activity.scheduleProgress(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
