/*
 * Closes a dialog on the feedback screen and does nothing else.
 */
package com.elrovio.setting;

import android.content.DialogInterface;

class FeedBackDismissListener implements DialogInterface.OnClickListener {

	final FeedBackActivity activity;

	FeedBackDismissListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
