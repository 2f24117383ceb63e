package com.elrovio.camera;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the bottom bar fully visible while touching. On release it either shows or hides the bar
 * and then restarts the 2 second hide timer.
 */
class ZoomTouchListener implements View.OnTouchListener {

    final CameraActivity activity;

    ZoomTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.bottomBar.setAlpha(1f);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (activity.bottomShowPending) {
                activity.animateBottomBar(true);
            } else if (activity.bottomShown) {
                activity.animateBottomBar(false);
            }
            if (activity.fullScreenMode) {
                // Removing the callback first keeps only one pending hide at a time.
                activity.uiHandler.removeCallbacks(activity.hideRatioTask);
                activity.uiHandler.postDelayed(activity.hideRatioTask, 2000);
            } else {
                activity.uiHandler.removeCallbacks(activity.hideBottomTask);
                activity.uiHandler.postDelayed(activity.hideBottomTask, 2000);
            }
        }
        return false;
    }
}
