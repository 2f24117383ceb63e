/*
 * Adds the activity's preview view to its container, and re-enables the shutter only outside
 * image-capture mode and while fewer than five photos are counted.
 */
package com.elrovio.camera;

class PreviewShowRunnable implements Runnable {
    final CaptureCallback callback;

    PreviewShowRunnable(CaptureCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.activity.previewContainer.addView(callback.activity.previewView);
        if (!callback.activity.isImageCapture && callback.activity.photoCount < 5) {
            callback.activity.shutterButton.setEnabled(true);
        }
    }
}
