/*
 * Closes TiltActivity with the stored result code, then clears clicking; finish does not stop the
 * method, so that write still runs.
 */
package com.elrovio.edit;

class TiltFinishRunnable implements Runnable {
    final TiltActivity activity;
    final int resultCode;

    TiltFinishRunnable(TiltActivity activity, int result) {
        this.activity = activity;
        this.resultCode = result;
    }

    @Override
    public void run() {
        this.activity.setResult(this.resultCode);
        this.activity.finish();
        this.activity.clicking = false;
    }
}
