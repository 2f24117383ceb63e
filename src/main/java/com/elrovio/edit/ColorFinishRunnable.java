/*
 * Sets the given result code and finishes the activity, and only after that clears its busy flag.
 */
package com.elrovio.edit;

class ColorFinishRunnable implements Runnable {
	
	final ColorActivity activity;
	final int resultCode;
	
	ColorFinishRunnable(ColorActivity ac, int resultCode) { 
		this.activity = ac;
		this.resultCode = resultCode;
	}
	
	@Override
	public void run() {
		activity.setResult(resultCode);
		activity.finish();
		activity.busy = false;
	}
}
