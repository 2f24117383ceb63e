/*
 * Ends the cut screen: returns the result code with an intent carrying need_special_img_anim set
 * to true, releases both bitmaps, clears dirty and finishes.
 */
package com.elrovio.edit;

import android.content.Intent;

class CutFinishRunnable implements Runnable {
	
	final CutActivity activity;
	final int resultCode;
	
	CutFinishRunnable(CutActivity ac, int resultCode) { 
		this.activity = ac;
		this.resultCode = resultCode;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent();
		intent.putExtra("need_special_img_anim", true);
		activity.setResult(resultCode, intent);
		// Free up the memory held by the images
		if (activity.bitmap != null && !activity.bitmap.isRecycled()) {
			activity.bitmap.recycle();
			activity.bitmap = null;
		}
		
		if (activity.previewBitmap != null && !activity.previewBitmap.isRecycled()) {
			activity.previewBitmap.recycle();
			activity.previewBitmap = null;
		}
		// Clearing dirty lets the crop and back click listeners act again.
		activity.dirty = false;
		activity.finish();
	}
}
