/*
 * Reports the file at path and that the shot is done to the activity. For mirrored shots outside
 * image-capture mode, it rebuilds a second picture from data with
 * CameraController.getCorrectPicture, using camera facing and rotation. It crops that picture
 * square when requested and saves it as JPEG at quality 85 under a path from FilePaths.
 */
package com.elrovio.camera;

import android.graphics.Bitmap;

import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.utils.BitmapUtils;

class SaveFilteredRunnable implements Runnable {
    final CaptureCallback callback;

    final String path;
    final byte[] data;

    SaveFilteredRunnable(CaptureCallback callback, String path,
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
                    Bitmap bitmap = CameraController.getCorrectPicture(callback.activity,
                            callback.frontCamera, callback.rotation, data, -1);
                    if (callback.cropSquare) {
                        try {
                            // A failed crop is ignored, and the uncropped bitmap is saved.
                            bitmap = callback.cropToSquare(bitmap);
                        } catch (Exception e1) {
                        }
                    }
                    BitmapUtils.saveBitmap(path, bitmap, Bitmap.CompressFormat.JPEG, 85);
                    bitmap.recycle();
                    // The second file is reported after its bitmap has been recycled.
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
