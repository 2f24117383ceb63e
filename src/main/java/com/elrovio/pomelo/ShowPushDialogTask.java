/*
 * Runs on the UI thread to show MainActivity's pending software push.
 */
package com.elrovio.pomelo;

class ShowPushDialogTask implements Runnable {
	final PushCheckTask task;
	
	ShowPushDialogTask(PushCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.showSoftwarePush();
	}

}
