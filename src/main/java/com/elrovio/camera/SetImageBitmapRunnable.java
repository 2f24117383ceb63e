/*
 * Sets the gallery button's image to the bitmap given at construction; a null bitmap clears it.
 */
package com.elrovio.camera;

import android.graphics.Bitmap;

class SetImageBitmapRunnable implements Runnable {

    final CameraActivity activity;
    final Bitmap bitmap;

    SetImageBitmapRunnable(CameraActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.galleryButton.setImageBitmap(bitmap);
    }
}
