/*
 * Ends an autofocus pass by hiding the focus animation view, whether focusing succeeded or not.
 */
package com.elrovio.camera;

import android.hardware.Camera;
import android.view.View;

class AutoFocusDoneCallback implements Camera.AutoFocusCallback {

    final AutoFocusRunnable task;

    AutoFocusDoneCallback(AutoFocusRunnable task) {
        this.task = task;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        task.activity.focusAnimationView.setVisibility(View.GONE);
    }
}
