/*
 * Closes the dialog whichever button (which) was pressed and does nothing else, acting as a plain
 * close handler.
 */
package com.elrovio.share;

import android.content.DialogInterface;

class DismissDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final SaveAndShareActivity activity;

	DismissDialogClickListener(SaveAndShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
