/*
 * Shows the session's bitmap and marks the activity ready, but only when both the session and its
 * bitmap exist; otherwise nothing changes.
 */
package com.elrovio.edit;

class EditPreviewRunnable implements Runnable {
	
	final EditActivity activity;
	EditPreviewRunnable(EditActivity activity) { this.activity = activity; }
	
	@Override
	public void run() {
    	if (activity.editSession != null && activity.editSession.getBitmap() != null) {
    		activity.photoView.setImageBitmap(activity.editSession.getBitmap());
    		activity.isReady = true;
    	}
	}
}
