/*
 * Shows the activity's bitmap in the image view and gives the same bitmap to the effect view.
 */
package com.elrovio.edit;

class VignetteDarkApplier implements Runnable {
	final VignetteDarkTask task;
	VignetteDarkApplier(VignetteDarkTask task) { this.task = task; }
	
	@Override
	public void run() {
		task.activity.imageView.setImageBitmap(task.activity.bitmap);
		task.activity.effectView.setOriginalBitmap(task.activity.bitmap);
	}
}
