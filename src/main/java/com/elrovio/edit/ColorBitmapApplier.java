/*
 * Shows the activity's bitmap in the image view and gives the same bitmap to the color helper as
 * its original.
 */
package com.elrovio.edit;

class ColorBitmapApplier implements Runnable {

	final ColorSetTask owner;
	
	ColorBitmapApplier(ColorSetTask task) { this.owner = task; }
	
	@Override
	public void run() {
		owner.activity.imageView.setImageBitmap(owner.activity.bitmap);
		owner.activity.colorHelper.setOriginalBitmap(owner.activity.bitmap);
	}
	
}
