/*
 * Hides the activity's hintView with View.GONE; TiltHintRunnable posts it 3000 ms after showing
 * the hint.
 */
package com.elrovio.edit;

import android.view.View;

class TiltHideHintRunnable implements Runnable {
    final TiltHintRunnable hintTask;

    TiltHideHintRunnable(TiltHintRunnable r) {
        this.hintTask = r;
    }

    @Override
    public void run() {
        this.hintTask.activity.hintView.setVisibility(View.GONE);
    }
}
