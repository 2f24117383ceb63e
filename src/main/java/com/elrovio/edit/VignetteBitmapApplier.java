/*
 * Shows the activity's bitmap in the image view and gives the same bitmap to the effect view as
 * its original.
 */
package com.elrovio.edit;

class VignetteBitmapApplier implements Runnable {
	final VignetteApplyTask task;
	VignetteBitmapApplier(VignetteApplyTask task) { this.task = task; }

	@Override
	public void run() {
		task.activity.imageView.setImageBitmap(task.activity.bitmap);
		task.activity.effectView.setOriginalBitmap(task.activity.bitmap);
	}
}
