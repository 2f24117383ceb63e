/*
 * Dialog button listener that exits the app through MainActivity.exitApp, whichever button was
 * pressed.
 */
package com.elrovio.pomelo;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	DismissDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.exitApp();
	}

}
