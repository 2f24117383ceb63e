package com.elrovio.camera;

import android.graphics.Bitmap;

import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.utils.BitmapUtils;

class SaveFilteredRunnable implements Runnable {
    final CaptureCallback outerInstance;

    final String path;
    final byte[] data;

    SaveFilteredRunnable(CaptureCallback outerInstance, String path,
                                byte[] data) {
        this.outerInstance = outerInstance;
        this.path = path;
        this.data = data;
    }

    /**
     * Like SaveBitmapRunnable, but the extra copy is decoded with rotation and mirroring applied
     * before saving.
     */
    public void run() {
        outerInstance.activity.onImageSaved(path);
        outerInstance.activity.showOpenFailure();
        if (!outerInstance.activity.isImageCapture) {
            if (outerInstance.mirrored) {
                try {
                    String path = FilePaths.getOriginalFilePath();
                    Bitmap bitmap = CameraController.getCorrectPicture(outerInstance.activity,
                            outerInstance.frontCamera, outerInstance.rotation, data, -1);
                    if (outerInstance.cropSquare) {
                        // A failed crop is ignored and the uncropped bitmap is saved.
                        try {
                            bitmap = outerInstance.cropToSquare(bitmap);
                        } catch (Exception e1) {
                        }
                    }
                    BitmapUtils.saveBitmap(path, bitmap, Bitmap.CompressFormat.JPEG, 85);
                    // Recycled after saving; the bitmap must not be used after this.
                    bitmap.recycle();
                    outerInstance.activity.onImageSaved(path);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
