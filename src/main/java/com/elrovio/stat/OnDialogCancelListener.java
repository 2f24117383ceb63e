package com.elrovio.stat;

import android.content.DialogInterface;

/**
 * Notified when a LoadingDialog is cancelled by the user.
 */
public interface OnDialogCancelListener {
	/**
	 * Called when the user cancel the dialog
	 * 
	 * @param dialog
	 *            the dialog interface
	 */
	void onCancelled(DialogInterface dialog);
}
