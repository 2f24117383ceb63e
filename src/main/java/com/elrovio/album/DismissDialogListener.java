/*
 * Cancel-button handler for the delete confirmation dialog; it only dismisses the dialog.
 */
package com.elrovio.album;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

	final PhotoViewerFragment owner;
	
	DismissDialogListener(PhotoViewerFragment fragment) {

		super();
		owner = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}
}
