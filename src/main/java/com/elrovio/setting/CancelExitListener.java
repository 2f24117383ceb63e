/*
 * Dismisses the feedback exit confirmation dialog when the user cancels, leaving the feedback
 * screen open.
 */
package com.elrovio.setting;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener {

	final FeedBackBackListener owner;

	CancelExitListener(FeedBackBackListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
