/*
 * Finishes the welcome activity with a fade-out, but only if its exited flag is still false.
 */
package com.elrovio.pomelo;

/**
 * Log界面退出
 */
class WelcomeFinishTask implements Runnable {

	final WelcomeActivity activity;

	WelcomeFinishTask(final WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!this.activity.exited) {
			this.activity.finish();
			this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
		}
	}

}
