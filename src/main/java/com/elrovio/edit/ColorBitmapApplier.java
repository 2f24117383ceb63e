package com.elrovio.edit;

/**
 * Shows the activity bitmap on the image view and hands it to the color helper.
 */
class TiltBitmapApplier implements Runnable {

	final SharpSetTask owner;
	
	TiltBitmapApplier(SharpSetTask sharpsettask) { this.owner = sharpsettask; }
	
	@Override
	public void run() {
		owner.activity.imageView.setImageBitmap(owner.activity.bitmap);
		owner.activity.colorHelper.setOriginalBitmap(owner.activity.bitmap);
	}
	
}
