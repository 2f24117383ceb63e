/*
 * Callbacks announcing that the camera has become ready or been released.
 */
package com.elrovio.camera;

public interface CameraEventListener {
    void onCameraReady();

    void onCameraReleased();
}
