/*
 * Starts an autofocus pass on an opened camera and may play the focus animation first.
 * AutoFocusDoneCallback hides that view when the pass ends.
 */
package com.elrovio.camera;

import com.elrovio.pomelo.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class AutoFocusRunnable implements Runnable {

    final CameraActivity activity;

    AutoFocusRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // In any other state, such as opening or taking a photo, focusing is skipped entirely.
        if (activity.cameraState == CameraState.CAMERA_OPENED && activity.camera.isAutoFocusSupported()) {
            if (activity.autoFocusEnabled) {
                activity.focusAnimationView.clearAnimation();
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.focus_camera);
                activity.focusAnimationView.startAnimation(anim);
                activity.focusAnimationView.setVisibility(View.VISIBLE);
            }

            try {
                activity.camera.autoFocus(new AutoFocusDoneCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
                activity.focusAnimationView.setVisibility(View.GONE);
            }
        }
    }
}
