package com.elrovio.edit;

/**
 * Visibility 8 is View.GONE.
 */
class TiltHideHintRunnable implements Runnable {
    final TiltHintRunnable hintTask;

    TiltHideHintRunnable(TiltHintRunnable r) {
        this.hintTask = r;
    }

    @Override
    public void run() {
        this.hintTask.activity.hintView.setVisibility(8);
    }
}
