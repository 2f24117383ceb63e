/*
 * Calls initEditView; TiltFadeOutWorker posts it to the activity's handler.
 */
package com.elrovio.edit;

class TiltRefreshRunnable implements Runnable {
	final TiltFadeOutWorker worker;
	TiltRefreshRunnable(TiltFadeOutWorker worker) { this.worker = worker; }
	@Override
	public void run() {
		worker.activity.initEditView();
	}
}
