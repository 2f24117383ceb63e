package com.elrovio.camera;

import android.view.MotionEvent;
import android.view.View;

/**
 * Disables every control while a finger is down on this view and enables them again on ACTION_UP,
 * so two controls cannot be pressed at once.
 */
class ControlsTouchListener implements View.OnTouchListener {

    final CameraActivity activity;

    ControlsTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_CANCEL is not handled, so a cancelled gesture leaves every control disabled.
            case MotionEvent.ACTION_DOWN:
                activity.modeButton.setEnabled(false);
                activity.frontCameraButton.setEnabled(false);
                activity.gridCheckBox.setEnabled(false);
                activity.fullScreenCheckBox.setEnabled(false);
                activity.albumButton.setEnabled(false);
                activity.flashButton.setEnabled(false);
                activity.filterListView.setEnabled(false);
                activity.meteringView.setEnabled(false);
                activity.focusView.setEnabled(false);
                activity.zoomSeekBar.setEnabled(false);
                activity.previewOverlay.setEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
                activity.modeButton.setEnabled(true);
                activity.frontCameraButton.setEnabled(true);
                activity.gridCheckBox.setEnabled(true);
                activity.fullScreenCheckBox.setEnabled(true);
                activity.albumButton.setEnabled(true);
                activity.flashButton.setEnabled(true);
                activity.filterListView.setEnabled(true);
                activity.meteringView.setEnabled(true);
                activity.focusView.setEnabled(true);
                activity.zoomSeekBar.setEnabled(true);
                activity.previewOverlay.setEnabled(true);
                break;
        }
        // Returning false lets the view still handle the touch itself.
        return false;
    }
}
