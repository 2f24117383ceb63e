/*
 * Dialog button handler that ignores which button was pressed and tells the owning download
 * activity to start its Facebook share.
 */
package com.elrovio.material;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final MaterialDownloadActivity activity;

	ConfirmClickListener(MaterialDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.startFacebookShare();
	}
}
