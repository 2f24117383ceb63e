/*
 * Sets the given result code and finishes the activity, and only after that clears its clicking
 * flag.
 */
package com.elrovio.edit;

class VignetteFinishRunnable implements Runnable {
	
	final VignetteActivity activity;
	final int resultCode;
	
	VignetteFinishRunnable(VignetteActivity ac, int resultCode) { 
		this.activity = ac;
		this.resultCode = resultCode;
	}
	
	@Override
	public void run() {
		activity.setResult(resultCode);
		activity.finish();
		activity.clicking = false;
	}
}
