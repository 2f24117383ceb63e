/*
 * Shutter callback for the Camera API that keeps a reference to its CameraController owner.
 */
package com.elrovio.camera;

import android.hardware.Camera;

class ShutterCallbackAdapter implements Camera.ShutterCallback {

    final CameraController owner;

    ShutterCallbackAdapter(CameraController owner) {
        this.owner = owner;
    }

    @Override
    public void onShutter() {

    }

}
