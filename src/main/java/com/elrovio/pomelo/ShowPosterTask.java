/*
 * Runs on the UI thread to show MainActivity's pending update push that PushCheckTask loaded.
 */
package com.elrovio.pomelo;

class ShowPosterTask implements Runnable {
	final PushCheckTask task;
	
	ShowPosterTask(PushCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.showPendingPushDialog();
	}

}
