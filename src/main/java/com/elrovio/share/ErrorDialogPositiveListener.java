/*
 * Handles the settings button of the dialog built by ShareErrorDialog. It can finish the host
 * activity first, then opens a system settings screen chosen from the error code and the API
 * level.
 */
package com.elrovio.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

final class ErrorDialogPositiveListener implements android.content.DialogInterface.OnClickListener {

	final boolean finishOnClose;
	final Activity activity;
	final int errorCode;
	
	ErrorDialogPositiveListener(boolean finishOnClose, Activity activity, int errorCode)
	{
		this.finishOnClose = finishOnClose;
		this.activity = activity;
		this.errorCode = errorCode;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (finishOnClose) {
			activity.finish();
		}
		// Error code -5 opens the APN settings. Every other code opens wireless settings on API 10
		// and below, or the main settings screen on newer releases.
		if (errorCode == -5) {
			Intent intent = new Intent(Settings.ACTION_APN_SETTINGS);
			activity.startActivityForResult(intent, 0);
		} else {
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
				activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
			} else {
				activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
			}
		}
	}
}
