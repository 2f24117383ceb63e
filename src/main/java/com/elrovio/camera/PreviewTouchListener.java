package com.elrovio.camera;

import com.elrovio.pomelo.R;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sends preview touches to zoom, metering or focus. Touches are consumed without action unless the
 * camera is open.
 */
class PreviewTouchListener implements View.OnTouchListener {

    final CameraActivity activity;

    PreviewTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The second condition can never be true once the first one is false, so in effect only
        // the OPENED state gets past this check.
        if (activity.state != CameraState.CAMERA_OPENED || activity.state == CameraState.CAMERA_TAKING_PHOTO) {
            return true;
        }

        switch (v.getId()) {
            case R.id.preview_layout_zoom:
                activity.onZoomTouch(event);
                if (!activity.fullScreenMode) {
                    activity.uiHandler.removeCallbacks(activity.hideBottomTask);
                    // In windowed mode the bottom bar hides 200ms after a zoom touch.
                    activity.uiHandler.postDelayed(activity.hideBottomTask, 200);
                }
                break;
            case R.id.preview_layout_overlay:
                break;
            case R.id.preview_layout_metering:
                activity.onMeteringTouch(event);
                return true;
            default:
                return true;
        }
        // Both the zoom layer and the overlay forward the touch to focus handling
        activity.onFocusTouch(event);
        return true;
    }
}
