/*
 * Closes a dialog and then finishes the feedback activity, leaving the screen in one tap.
 */
package com.elrovio.setting;

import android.content.DialogInterface;

class FeedBackFinishListener implements DialogInterface.OnClickListener {

	final FeedBackActivity activity;

	FeedBackFinishListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
