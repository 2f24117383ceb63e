/*
 * Shows the update check's outcome on the UI thread: a null result means the app is already the
 * newest version and shows a toast; otherwise an update dialog is built from the config.
 */
package com.elrovio.setting;

import com.elrovio.pomelo.R;
import com.elrovio.pomelo.util.DialogFactory;
import com.elrovio.push.PushConfig;
import com.elrovio.utils.ToastUtils;

class ShowResultDialogRunnable implements Runnable {
	final ProgressTaskCallback owner;
	final PushConfig result;

	ShowResultDialogRunnable(ProgressTaskCallback owner, PushConfig result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		if (result == null) {
			ToastUtils.showToast(owner.activity, R.string.newest_version);
		} else {
			try {
				DialogFactory.createUpdateDialog(owner.activity, result).show();
			} catch (Exception e) {
				// A failure to build or show the dialog is only printed, so the posted runnable
				// does not throw.
				e.printStackTrace();
			}
		}

	}

}
