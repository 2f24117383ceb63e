/*
 * Commits the vignette: renders the result, logs the confirm event and vignette value, updates the
 * preview and schedules progress -1.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.elrovio.stat.FlurryLogger;
import com.elrovio.stat.LoadingDialog;
import com.flurry.android.FlurryAgent;

class VignetteConfirmTask extends LoadingDialog {
	final VignetteActivity activity;
	VignetteConfirmTask(VignetteActivity activity, Context context, boolean cancelable) {
		super(context, cancelable);
		this.activity = activity;
	}

	@Override
	public void doInBackground() {
		try {
			// Rendering comes first, so if it throws the exception is printed and nothing is
			// logged or updated.
			activity.editor.renderResult();
			FlurryAgent.logEvent(activity.getString(R.string.vignette_confirm));
			FlurryLogger.logIntEvent(activity, activity.getString(R.string.blur_label), activity.editor.getVignette());
			activity.updatePreview();
			activity.scheduleProgress(-1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
