/*
 * Passes a cancel of a LoadingDialog's window on to the owner's listener. The listener field is
 * read at cancel time, and null is ignored.
 */
package com.elrovio.stat;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	
	final LoadingDialog owner;

	DialogCancelListener(final LoadingDialog dialog) {
		this.owner = dialog;
	}

	public void onCancel(DialogInterface dialog) {
		if (owner.listener != null) {
			owner.listener.onCancelled(dialog);
		}
	}

}
