package com.elrovio.edit;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for a view of EditActivity. Pressing down schedules the activity's pendingTask to
 * run after 500 ms. Lifting cancels it and, when isReady is set and currentBitmap exists, puts
 * currentBitmap back into photoView and clears isReady.
 */
class CompareTouchListener implements View.OnTouchListener {
    final EditActivity activity;

    CompareTouchListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN and action 1 is ACTION_UP.
        if (event.getAction() == 0) {
            this.activity.handler.postDelayed(this.activity.pendingTask, 500);
        }
        if (event.getAction() == 1) {
            this.activity.handler.removeCallbacks(this.activity.pendingTask);
            if (this.activity.isReady && (this.activity.currentBitmap != null)) {
                this.activity.photoView.setImageBitmap(this.activity.currentBitmap);
                this.activity.isReady = false;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
