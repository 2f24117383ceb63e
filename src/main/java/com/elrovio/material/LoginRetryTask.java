/*
 * Posted after a failed Facebook login to start another login through the activity, passing true.
 */
package com.elrovio.material;

class LoginRetryTask implements Runnable {

	final FacebookSessionCallback callback;

	LoginRetryTask(FacebookSessionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.loginWithFacebook(true);
	}
}
