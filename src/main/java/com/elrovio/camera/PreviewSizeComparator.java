package com.elrovio.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders camera sizes largest area first, so the size passes take the biggest that fits.
 */
class PreviewSizeComparator implements Comparator<Camera.Size> {

    final CameraController controller;

    PreviewSizeComparator(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public int compare(Camera.Size a, Camera.Size b) {
        // The areas are computed as long so large sizes cannot overflow int. Comparing b before a
        // sorts the largest area first.
        return Long.compare((long) b.width * b.height, (long) a.width * a.height);
    }
}
