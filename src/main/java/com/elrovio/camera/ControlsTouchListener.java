/*
 * Locks the other camera controls while a finger is down on the view this listener is attached to.
 * A press disables eleven controls, and a lift or cancel enables the same eleven. Move events
 * change nothing.
 */
package com.elrovio.camera;

import android.view.MotionEvent;
import android.view.View;

class ControlsTouchListener implements View.OnTouchListener {

    final CameraActivity activity;

    ControlsTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // A cancelled gesture gives the controls back as a lift does.
            case MotionEvent.ACTION_DOWN:
                // With these off, presses on other buttons, the filter list, the zoom bar, the
                // indicators or the touch layer do nothing until this gesture ends.
                activity.isoButton.setEnabled(false);
                activity.switchCameraButton.setEnabled(false);
                activity.assistLineCheckBox.setEnabled(false);
                activity.squareCheckBox.setEnabled(false);
                activity.galleryButton.setEnabled(false);
                activity.flashButton.setEnabled(false);
                activity.filterListView.setEnabled(false);
                activity.meteringIndicator.setEnabled(false);
                activity.focusIndicator.setEnabled(false);
                activity.zoomSeekBar.setEnabled(false);
                activity.touchLayer.setEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.isoButton.setEnabled(true);
                activity.switchCameraButton.setEnabled(true);
                activity.assistLineCheckBox.setEnabled(true);
                activity.squareCheckBox.setEnabled(true);
                activity.galleryButton.setEnabled(true);
                activity.flashButton.setEnabled(true);
                activity.filterListView.setEnabled(true);
                activity.meteringIndicator.setEnabled(true);
                activity.focusIndicator.setEnabled(true);
                activity.zoomSeekBar.setEnabled(true);
                activity.touchLayer.setEnabled(true);
                break;
        }
        // Returning false leaves the event unconsumed. With true, the attached view's own touch
        // handling would not run, so its click would not fire.
        return false;
    }
}
