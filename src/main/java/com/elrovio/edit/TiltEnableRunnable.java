/*
 * Re-enables the activity's hintView; TiltHintRunnable posts it 1000 ms after disabling that view.
 */
package com.elrovio.edit;

class TiltEnableRunnable implements Runnable {
    final TiltHintRunnable hintTask;

    TiltEnableRunnable(TiltHintRunnable r) {
        this.hintTask = r;
    }

    @Override
    public void run() {
        this.hintTask.activity.hintView.setEnabled(true);
    }
}
