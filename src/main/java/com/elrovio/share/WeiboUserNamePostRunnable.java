/*
 * Shows the listener's fetched user name in WeiboActivity through setUserName, run on the
 * activity's handler.
 */
package com.elrovio.share;

class WeiboUserNamePostRunnable implements Runnable {

	final WeiboUserNameTask task;
	
	WeiboUserNamePostRunnable(WeiboUserNameTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.listener.activity.setUserName(task.listener.userName);
	}

}
