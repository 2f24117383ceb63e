/*
 * Starts Facebook login again on the share-accounts screen, passing true, after a failed attempt.
 */
package com.elrovio.setting;

class ReloadRunnable implements Runnable {

	final FacebookSessionCallback owner;

	ReloadRunnable(FacebookSessionCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.loginWithFacebook(true);
	}

}
