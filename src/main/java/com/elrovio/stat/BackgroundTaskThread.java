/*
 * Calls the task's doInBackground off the calling thread, prints any exception, and in the finally
 * block dismisses the dialog if it is still showing.
 */
package com.elrovio.stat;

import android.app.ProgressDialog;

class BackgroundTaskThread extends Thread {

	final BackgroundTask task;

	final ProgressDialog dialog;

	BackgroundTaskThread(final BackgroundTask task, final ProgressDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	public void run() {
		try {
			task.doInBackground();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
