/*
 * Starts the activity's apply task with true when run.
 */
package com.elrovio.edit;

class TiltShowRunnable implements Runnable {

	final TiltActivity activity;
	TiltShowRunnable(TiltActivity activity) { this.activity = activity; }
	
	@Override
	public void run() {
		activity.startApplyTask(true);
	}
}
