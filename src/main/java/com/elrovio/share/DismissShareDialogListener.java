/*
 * Hides frame.previewDialog on click; the null and isShowing checks make a tap harmless when the
 * dialog was never created or is already closed.
 */
package com.elrovio.share;

import android.view.View;

class DismissShareDialogListener implements View.OnClickListener {
	final ShareActivityFrame frame;

	DismissShareDialogListener(ShareActivityFrame frame) {
		this.frame = frame;
	}

	@Override
	public void onClick(View v) {
		if ((this.frame.previewDialog != null) && (this.frame.previewDialog.isShowing())) {
			this.frame.previewDialog.dismiss();
		}
	}
}
