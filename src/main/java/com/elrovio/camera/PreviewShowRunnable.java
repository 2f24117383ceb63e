package com.elrovio.camera;

class PreviewShowRunnable implements Runnable {
    final CaptureCallback outerInstance;

    PreviewShowRunnable(CaptureCallback outerInstance) {
        this.outerInstance = outerInstance;
    }

    /**
     * Puts the controls back after capture; the shutter stays disabled in capture-intent mode or
     * after 5 retries.
     */
    public void run() {
        outerInstance.activity.previewContainer.addView(outerInstance.activity.previewView);
        if (!outerInstance.activity.isImageCapture && outerInstance.activity.photoCount < 5) {
            outerInstance.activity.shutterButton.setEnabled(true);
        }
    }
}
