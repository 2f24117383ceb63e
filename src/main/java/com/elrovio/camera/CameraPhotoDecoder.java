package com.elrovio.camera;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Decodes a camera JPEG upright, as CameraController.getCorrectPicture does, failing loudly when
 * the bytes are no picture.
 */
public class CameraPhotoDecoder {

    public static Bitmap decode(Context context, boolean isFront, int rotation, byte[] jpeg, int maxSize)
            throws IOException {
        // Decodes and turns the picture with the same rules as the capture path, so both give the
        // same orientation.
        Bitmap bitmap = CameraController.getCorrectPicture(context, isFront, rotation, jpeg, maxSize);
        // A null result becomes an IOException, so callers never receive a null bitmap.
        if (bitmap == null) {
            throw new IOException("not a picture");
        }
        return bitmap;
    }
}
