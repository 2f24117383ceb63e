/*
 * Runs the owner's work off the calling thread and dismisses its dialog in finally, even after an
 * exception.
 */
package com.elrovio.stat;

class LoadingThread extends Thread {
	
	final LoadingDialog owner;


	LoadingThread(LoadingDialog dialog) {
		this.owner = dialog;
	}

	public void run() {
		try {
			owner.doInBackground();
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			owner.dismissDialog();
		}
	}
}
