/*
 * FacebookSessionCallback posts this after a non-silent login failure; it calls
 * loginToFacebook(true) on that callback's activity.
 */
package com.elrovio.share;

class FacebookLoginRetryTask implements Runnable {
	final FacebookSessionCallback parent;

	FacebookLoginRetryTask(FacebookSessionCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.activity.loginToFacebook(true);
	}
}
