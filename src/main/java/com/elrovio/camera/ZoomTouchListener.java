/*
 * Handles touches on the zoom area. A press makes the ratio container opaque. A lift may animate
 * the bottom bar and restarts a two-second timer. Returning false lets the touched view still get
 * the event.
 */
package com.elrovio.camera;

import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {

    final CameraActivity activity;

    ZoomTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.ratioContainer.setAlpha(1f);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (activity.ratioBarRepositionPending) {
                activity.animateBottomBar(true);
            } else if (activity.ratioBarHidden) {
                activity.animateBottomBar(false);
            }
            // Removing before posting keeps a single pending task, so only the last lift's
            // two-second wait counts. Square mode times a hide, and other modes time a show.
            if (activity.squareMode) {
                activity.handler.removeCallbacks(activity.hideBottomBarRunnable);
                activity.handler.postDelayed(activity.hideBottomBarRunnable, 2000);
            } else {
                activity.handler.removeCallbacks(activity.showBottomBarRunnable);
                activity.handler.postDelayed(activity.showBottomBarRunnable, 2000);
            }
        }
        return false;
    }
}
