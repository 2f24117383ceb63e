/*
 * Finishes Twitter login by passing the stored url to TwitterLoginActivity.loginWithVerifier, then
 * reports the boolean result on the UI thread through TwitterAuthResultTask.
 */
package com.elrovio.share;

import android.app.Dialog;

class TwitterAuthTask implements Runnable {
	final ShareBaseActivity activity;
	final String url;
	final Dialog dialog;

	TwitterAuthTask(ShareBaseActivity activity, String url, Dialog dialog) {
		this.activity = activity;
		this.url = url;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		boolean result = TwitterLoginActivity.loginWithVerifier(this.activity, this.url);
		this.activity.runOnUiThread(new TwitterAuthResultTask(this, result));
	}
}
