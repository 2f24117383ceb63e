/*
 * Marks one pending photo as done. The counter drops, the progress bar hides at zero, and the
 * shutter may be re-enabled.
 */
package com.elrovio.camera;

import android.view.View;

class PhotoDoneRunnable implements Runnable {

    final CameraActivity activity;

    PhotoDoneRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.photoCount--;
        if (activity.photoCount == 0) {
            activity.progressBar.setVisibility(View.GONE);
        }

        // The shutter is not re-enabled while another capture runs.
        if (!activity.isImageCapture && activity.cameraState != CameraState.CAMERA_TAKING_PHOTO) {
            activity.shutterButton.setEnabled(true);
        }
    }
}
