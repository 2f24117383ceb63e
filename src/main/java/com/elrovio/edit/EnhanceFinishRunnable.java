/*
 * Ends EnhanceActivity with the result code given at construction: isClickLocked is released, then
 * setResult runs before finish.
 */
package com.elrovio.edit;

class EnhanceFinishRunnable implements Runnable {
    final EnhanceActivity activity;
    final int resultCode;

    EnhanceFinishRunnable(EnhanceActivity activity, int result) {
        this.activity = activity;
        this.resultCode = result;
    }

    @Override
    public void run() {
        this.activity.isClickLocked = false;
        this.activity.setResult(this.resultCode);
        this.activity.finish();
    }
}
