/*
 * Routes touches on the preview's touch layer and indicators. Every event is consumed, and none is
 * acted on unless the camera is opened.
 */
package com.elrovio.camera;

import com.elrovio.pomelo.R;
import android.view.MotionEvent;
import android.view.View;

class PreviewTouchListener implements View.OnTouchListener {

    final CameraActivity activity;

    PreviewTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.cameraState != CameraState.CAMERA_OPENED || activity.cameraState == CameraState.CAMERA_TAKING_PHOTO) {
            return true;
        }

        switch (v.getId()) {
            case R.id.touchLayer:
                // Outside square mode, each touch restarts a 200 ms timer that posts
                // showBottomBarRunnable.
                activity.onZoomTouch(event);
                if (!activity.squareMode) {
                    activity.handler.removeCallbacks(activity.showBottomBarRunnable);
                    activity.handler.postDelayed(activity.showBottomBarRunnable, 200);
                }
                break;
            case R.id.focusIndicator:
                break;
            case R.id.meteringIndicator:
                // Metering touches return here and never reach focus handling.
                activity.onMeteringTouch(event);
                return true;
            // Touches on any other view are swallowed.
            default:
                return true;
        }
        // Both the zoom layer and the overlay forward the touch to focus handling
        activity.onFocusTouch(event);
        return true;
    }
}
