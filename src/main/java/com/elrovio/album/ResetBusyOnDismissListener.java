/*
 * Dismiss handler for the delete dialog; it clears the viewer's busy flag however the dialog is
 * closed.
 */
package com.elrovio.album;

import android.content.DialogInterface;

class ResetBusyOnDismissListener implements android.content.DialogInterface.OnDismissListener {

	final PhotoViewerFragment owner;
	
	ResetBusyOnDismissListener(PhotoViewerFragment fragment) {

		super();
		owner = fragment;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {

		owner.busy = false;
	}
}
