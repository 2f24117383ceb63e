/*
 * Shows hintView in a disabled state and records through TiltTipConfig that the tip is no longer
 * needed. It then schedules re-enabling after 1000 ms and hiding after 3000 ms through the
 * activity's handler.
 */
package com.elrovio.edit;

import android.view.View;

import com.elrovio.edit.effect2.TiltTipConfig;

class TiltHintRunnable implements Runnable {
    final TiltActivity activity;

    TiltHintRunnable(TiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.hintView.setVisibility(View.VISIBLE);
        this.activity.hintView.setEnabled(false);
        TiltTipConfig.setTiltTipNeeded(this.activity, false);
        this.activity.handler.postDelayed(new TiltEnableRunnable(this), 1000);
        this.activity.handler.postDelayed(new TiltHideHintRunnable(this), 3000);
    }
}
