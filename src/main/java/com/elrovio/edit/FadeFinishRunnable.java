/*
 * Closes FadeActivity with the stored result code, then clears isClickLocked. finish only marks
 * the activity to close, so the field write after it still runs.
 */
package com.elrovio.edit;

class FadeFinishRunnable implements Runnable {
    final FadeActivity activity;
    final int resultCode;

    FadeFinishRunnable(FadeActivity activity, int result) {
        this.activity = activity;
        this.resultCode = result;
    }

    @Override
    public void run() {
        this.activity.setResult(this.resultCode);
        this.activity.finish();
        this.activity.isClickLocked = false;
    }
}
