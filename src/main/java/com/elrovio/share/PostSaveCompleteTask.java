/*
 * UI-thread step after SaveImageTask's copy: closes the waiting dialog if it is still showing and
 * replays the original click through activity.shareHelper.
 */
package com.elrovio.share;

class PostSaveCompleteTask implements Runnable {
	final SaveImageTask parent;

	PostSaveCompleteTask(SaveImageTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		if ((this.parent.dialog != null) && (this.parent.dialog.isShowing())) {
			this.parent.dialog.dismiss();
		}
		this.parent.parent.activity.shareHelper.onClick(this.parent.view);
	}
}
