/*
 * Shows the web-not-found toast on the UI thread after an update check fails.
 */
package com.elrovio.setting;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ToastUtils;

class ShowToastRunnable implements Runnable {

	final ProgressTaskCallback owner;

	ShowToastRunnable(ProgressTaskCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastUtils.showToast(owner.activity, R.string.toast_web_not_found);

	}

}
