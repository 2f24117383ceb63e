/*
 * Saves raw capture bytes through the callback. It rotates them for the front camera, when
 * back-camera auto rotation is off, or in image-capture mode, and does a plain save otherwise.
 */
package com.elrovio.camera;

class SaveRawRunnable implements Runnable {
    final CaptureCallback callback;
    final byte[] data;

    SaveRawRunnable(CaptureCallback callback, byte[] data) {
        this.callback = callback;
        this.data = data;
    }

    public void run() {
        try {
            if (callback.frontCamera
                    || !CameraPrefs.isBackCameraAutoRotation(callback.activity)
                    || callback.activity.isImageCapture) {
                callback.savePictureRotated(data);
                return;
            } else {
                callback.savePicture(data);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // Reached only when a save throws, since both branches return; the shot is still reported
        // as done.
        callback.activity.onPhotoDone();
    }
}
