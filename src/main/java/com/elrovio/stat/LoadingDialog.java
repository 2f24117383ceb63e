/*
 * Shows a progress Dialog that ignores outside touches, then runs doInBackground on a
 * LoadingThread, which calls dismissDialog when the work returns or throws. The constructor
 * decides whether back can cancel the dialog. A cancel is routed through DialogCancelListener to
 * listener, and nothing here stops the running thread.
 */
package com.elrovio.stat;

import android.app.Dialog;
import android.content.Context;
import com.elrovio.pomelo.R;

import java.lang.ref.WeakReference;

public abstract class LoadingDialog {

	/**
	 * Package-private so DialogCancelListener can read it; it may stay null.
	 */
	OnDialogCancelListener listener;

	private WeakReference contextRef;

	private boolean cancelable = true;

	private Dialog dialog;

	public LoadingDialog(final Context context, final boolean cancelable) {
		contextRef = new WeakReference<Context>(context);
		this.cancelable = cancelable;
	}

	public abstract void doInBackground();

	private Dialog showDialog() {
		dialog = new Dialog((Context) contextRef.get(), R.style.progressdialog);
		dialog.setCancelable(cancelable);
		dialog.setContentView(R.layout.mtprogress_dialog_view);
		dialog.setCanceledOnTouchOutside(false);
		DialogCancelListener cancelListener = new DialogCancelListener(this);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}

	/**
	 * showDialog runs first, so dialog is set before the thread can call dismissDialog.
	 */
	public void execute() {
		showDialog();
		new LoadingThread(this).start();
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
