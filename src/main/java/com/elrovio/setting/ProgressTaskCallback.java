/*
 * Receives the outcome of an update check started from the settings screen. Either outcome closes
 * the progress dialog if it is still showing, then posts a UI-thread runnable that shows the
 * update result or a network error toast.
 */
package com.elrovio.setting;

import android.app.ProgressDialog;

import com.elrovio.update.UpdateCallback;
import com.elrovio.push.PushConfig;

class ProgressTaskCallback implements UpdateCallback {

	final SettingActivity activity;
	final ProgressDialog dialog;

	ProgressTaskCallback(SettingActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onUpdateFound(final PushConfig result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		activity.runOnUiThread(new ShowResultDialogRunnable(this, result));

	}

	@Override
	public void onUpdateFailed(String error) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		activity.runOnUiThread(new ShowToastRunnable(this));

	}

}
