/*
 * Finishes a filter render on the UI thread: unlocks filter input, shows the new preview bitmap if
 * one exists, and removes the effect when the item's strength is 0.
 */
package com.elrovio.edit;

import android.graphics.Bitmap;

class EditFilterApplyRunnable implements Runnable {
	final EditFilterTask task;
	EditFilterApplyRunnable(EditFilterTask task) { this.task = task; }
	
	@Override
	public void run() {
		// isBusy is cleared first, so EditFilterListener accepts new selections.
		task.activity.isBusy = false;
		Bitmap bitmap = task.activity.editSession.getPreviewBitmap();
		if (bitmap != null) {
			task.activity.photoView.setImageBitmap(bitmap);
			task.activity.currentBitmap = bitmap;
		}
		// Removal comes after display, so a zero-strength render still shows its preview.
		if (task.item.getStrength() == 0) {
			task.activity.editSession.removeEffect();
		}
	}
}
