package com.elrovio.edit.effect2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Starts a 500 ms timer on press and cancels it or restores the bitmap on release.
 */
class CompareTouchListener implements View.OnTouchListener {
    final LongPressCompareHelper owner;

    CompareTouchListener(LongPressCompareHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.handler.postDelayed(owner.showOriginalRunnable, 500);
        }

        // Only ACTION_UP restores the bitmap; on ACTION_CANCEL a pending show stays posted.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.handler.removeCallbacks(owner.showOriginalRunnable);
            // If originalBitmap is null, the shown bitmap stays on screen and originalShown stays
            // true.
            if (owner.originalShown && owner.originalBitmap != null) {
                owner.imageView.setImageBitmap(owner.originalBitmap);
                owner.originalShown = false;
            }
        }
        // Returning false leaves the event unconsumed for the view's other handling.
        return false;
    }
}
