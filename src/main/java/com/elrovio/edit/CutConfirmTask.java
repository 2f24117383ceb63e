/*
 * Commits the crop: saves the cut rectangle, renders the final result, posts the dialog dismissal,
 * schedules animation with -1, then logs the confirm event.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.elrovio.stat.LoadingDialog;
import com.flurry.android.FlurryAgent;

class CutConfirmTask extends LoadingDialog {

	
	final CutActivity activity;
	
	CutConfirmTask(CutActivity activity, Context context, boolean cancelable) {
		super(context, cancelable);
		this.activity = activity;
	}
	
	@Override
	public void doInBackground() {
		// If any step throws, the exception is printed and later steps, including the dismissal,
		// do not run.
		try {
			activity.saveCutRect();
			activity.editor.renderResult();
			activity.postDismissDialog();
			activity.animateDelayed(-1);
			FlurryAgent.logEvent(activity.getString(R.string.cut_confirm));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
