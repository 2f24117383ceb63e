/*
 * Runs after a captured JPEG is saved at path: it reports that file and that the shot is done to
 * the activity. For mirrored shots outside image-capture mode, it also writes data to a second
 * path from FilePaths, cropped to a square when requested.
 */
package com.elrovio.camera;

import android.graphics.Bitmap;

import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.utils.BitmapUtils;

class SaveBitmapRunnable implements Runnable {
    final CaptureCallback callback;

    final String path;
    final byte[] data;

    SaveBitmapRunnable(CaptureCallback callback, String path,
                              byte[] data) {
        this.callback = callback;
        this.path = path;
        this.data = data;
    }

    public void run() {
        callback.activity.onImageSaved(path);
        callback.activity.onPhotoDone();
        if (!callback.activity.isImageCapture) {
            if (callback.mirrored) {
                try {
                    String path = FilePaths.getOriginalFilePath();
                    if (callback.cropSquare) {
                        // If decoding or cropping throws, the bitmap is recycled and the raw bytes
                        // are written instead, so a second copy is still made.
                        Bitmap bitmap = BitmapUtils.decodeByteArrayScaled(data, -1, -1);
                        try {
                            bitmap = callback.cropToSquare(bitmap);
                            BitmapUtils.saveBitmap(path, bitmap, Bitmap.CompressFormat.JPEG, 85);
                        } catch (Exception e1) {
                            BitmapUtils.recycleBitmap(bitmap);
                            BitmapUtils.writeBytesToFile(data, path);
                        }
                    } else {
                        BitmapUtils.writeBytesToFile(data, path);
                    }
                    // The second file is also passed to onImageSaved, after the first.
                    callback.activity.onImageSaved(path);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
