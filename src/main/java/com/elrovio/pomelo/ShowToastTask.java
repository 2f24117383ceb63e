/*
 * Shows the "check software failed" toast using the base context of the callback's activity.
 */
package com.elrovio.pomelo;

import com.elrovio.utils.ToastUtils;

class ShowToastTask implements Runnable {
	final DownloadCallback callback;
	
	ShowToastTask(DownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ToastUtils.show(callback.activity.getBaseContext(), R.string.check_software_failed);
	}
}
