/*
 * Click handler that dismisses the dialog it was built with. It is used for the close button of
 * the dialogs built by DialogFactory.
 */
package com.elrovio.pomelo.util;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框关闭监听器
 */
final class DialogDismissListener implements View.OnClickListener {

	final Dialog dialog;

	DialogDismissListener(final Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		this.dialog.dismiss();
	}

}
