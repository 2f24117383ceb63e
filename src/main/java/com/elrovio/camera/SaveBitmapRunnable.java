package com.elrovio.camera;

import android.graphics.Bitmap;

import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.utils.BitmapUtils;

class SaveBitmapRunnable implements Runnable {
    final CaptureCallback outerInstance;

    final String path;
    final byte[] data;

    SaveBitmapRunnable(CaptureCallback outerInstance, String path,
                              byte[] data) {
        this.outerInstance = outerInstance;
        this.path = path;
        this.data = data;
    }

    /**
     * Reports the original path first, then for mirrored shots outside capture mode writes one
     * more copy and reports it too.
     */
    public void run() {
        outerInstance.activity.onImageSaved(path);
        outerInstance.activity.showOpenFailure();
        if (!outerInstance.activity.isImageCapture) {
            if (outerInstance.mirrored) {
                try {
                    // A new path for the extra copy; it hides the field of the same name.
                    String path = FilePaths.getOriginalFilePath();
                    if (outerInstance.cropSquare) {
                        Bitmap bitmap = BitmapUtils.decodeByteArrayScaled(data, -1, -1);
                        try {
                            bitmap = outerInstance.cropToSquare(bitmap);
                            BitmapUtils.saveBitmap(path, bitmap, Bitmap.CompressFormat.JPEG, 85);
                        } catch (Exception e1) {
                            BitmapUtils.recycleBitmap(bitmap);
                            BitmapUtils.writeBytesToFile(data, path);
                        }
                    } else {
                        BitmapUtils.writeBytesToFile(data, path);
                    }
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
