/*
 * OK-button handler for the message dialog shown when an image cannot be selected; it only
 * dismisses the dialog.
 */
package com.elrovio.album;

import android.content.DialogInterface;

class OkDialogListener implements android.content.DialogInterface.OnClickListener {

	final PhotoViewerFragment owner;
	
	OkDialogListener(PhotoViewerFragment fragment) {

		super();
		owner = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}
}
