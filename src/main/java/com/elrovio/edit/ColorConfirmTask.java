/*
 * Commits a color edit: renders the editor's result, logs a confirm event and the chosen color
 * value, then schedules follow-up UI work and progress with -1.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.elrovio.stat.FlurryLogger;
import com.elrovio.stat.LoadingDialog;
import com.flurry.android.FlurryAgent;

class ColorConfirmTask extends LoadingDialog {
	final ColorActivity activity;
	ColorConfirmTask(ColorActivity activity, Context context, boolean cancelable) {
		super(context, cancelable);
		this.activity = activity;
	}

	@Override
	public void doInBackground() {
		// Rendering comes first, so if it throws the exception is printed and nothing is logged or
		// scheduled.
		try {
			activity.editor.renderResult();
			FlurryAgent.logEvent(activity.getString(R.string.color_confirm));
			FlurryLogger.logIntEvent(activity, activity.getString(R.string.blur_label), activity.editor.getColor());
			activity.postDelayedTask();
			activity.applyProgressDelayed(-1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
