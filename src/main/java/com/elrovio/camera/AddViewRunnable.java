/*
 * Adds the preview view to its container and may re-enable the shutter.
 */
package com.elrovio.camera;

class AddViewRunnable implements Runnable {

    final CameraActivity activity;

    AddViewRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.previewContainer.addView(activity.previewView);

        // The shutter stays off in image-capture mode, or while five or more photos are still
        // counted.
        if (!activity.isImageCapture && activity.photoCount < 5) {
            activity.shutterButton.setEnabled(true);
        }
    }
}
