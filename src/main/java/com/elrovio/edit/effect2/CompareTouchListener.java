/*
 * Drives the long-press comparison for LongPressCompareHelper. A press schedules the helper's show
 * task on its handler. A release or cancel unschedules the task and, if it already ran, puts the
 * helper's originalBitmap back on the view.
 */
package com.elrovio.edit.effect2;

import android.view.MotionEvent;
import android.view.View;

class CompareTouchListener implements View.OnTouchListener {
    final LongPressCompareHelper owner;

    CompareTouchListener(LongPressCompareHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Holding the press for 500 ms lets the task run; releasing sooner cancels it.
            owner.handler.postDelayed(owner.showOriginalRunnable, 500);
        }

        // ACTION_UP or ACTION_CANCEL drops a pending show and restores the bitmap.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            owner.handler.removeCallbacks(owner.showOriginalRunnable);
            if (owner.originalShown && owner.originalBitmap != null) {
                owner.imageView.setImageBitmap(owner.originalBitmap);
                owner.originalShown = false;
            }
        }
        // Returning false does not consume the event, so the view's own touch handling still runs.
        return false;
    }
}
