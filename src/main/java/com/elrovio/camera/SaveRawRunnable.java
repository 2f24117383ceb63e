package com.elrovio.camera;

class SaveRawRunnable implements Runnable {
    final CaptureCallback outerInstance;
    final byte[] data;

    SaveRawRunnable(CaptureCallback outerInstance, byte[] data) {
        this.outerInstance = outerInstance;
        this.data = data;
    }

    /**
     * Rotates the picture itself for the front camera, when back auto-rotation is off, or while
     * capturing.
     */
    public void run() {
        try {
            if (outerInstance.frontCamera
                    || !CameraPrefs.isBackCameraAutoRotation(outerInstance.activity)
                    || outerInstance.activity.isImageCapture) {
                outerInstance.savePictureRotated(data);
                return;
            } else {
                outerInstance.savePicture(data);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // Reached only on failure; each success path returns before it.
        outerInstance.activity.showOpenFailure();
    }
}
