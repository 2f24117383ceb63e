/*
 * Fetches the Twitter authorization URL through TwitterLoginActivity, then hands it to
 * PostLoginUrlTask on the UI thread, which closes the dialog and opens or reports the URL.
 */
package com.elrovio.share;

import android.app.Dialog;

class FetchLoginUrlTask implements Runnable {
	final ShareBaseActivity activity;
	final Dialog dialog;

	FetchLoginUrlTask(ShareBaseActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		String url = TwitterLoginActivity.getTwitterAuthUrl(this.activity);
		this.activity.runOnUiThread(new PostLoginUrlTask(this, url));
	}
}
