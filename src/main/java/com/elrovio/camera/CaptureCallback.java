package com.elrovio.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.utils.BitmapUtils;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.ThreadUtils;
import com.mt.render.EffectRenderer;

import java.io.IOException;

/**
 * Takes the shot from the camera: restarts the preview and saves the picture in the background,
 * turned upright, with the live filter, cropped to a square in square mode.
 */
class CaptureCallback implements Camera.PictureCallback {

    final CameraActivity activity;
    final boolean frontCamera;
    final int filterEffectId;
    /** The turn the picture needs; the camera orientation already holds the picture rotation. */
    final int rotation;
    final int maxPixels;
    final boolean cropSquare;
    final int topOffset;
    /** Also keep the picture as the camera took it, beside the saved one. */
    final boolean mirrored;

    CaptureCallback(CameraActivity activity, boolean frontCamera, int filterEffectId, int pictureRotation,
            int maxPixels, int cameraOrientation, boolean cropSquare, int topOffset) {
        this.activity = activity;
        this.frontCamera = frontCamera;
        this.filterEffectId = filterEffectId;
        // Only the camera orientation is kept, wrapped below 360: 450 becomes 90. A negative
        // orientation stays negative.
        this.rotation = cameraOrientation % 360;
        this.maxPixels = maxPixels;
        this.cropSquare = cropSquare;
        this.topOffset = topOffset;
        // Read once, when the shot starts, so a change made during the save does not affect it.
        this.mirrored = CameraPrefs.isSaveOriginalImage(activity);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The camera is reopened on the UI thread so the preview is back while the picture is
        // still being saved.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.openCamera();
            }
        });
        // The save runs off the UI thread, because decoding, filtering and writing a full-size
        // JPEG are slow.
        ThreadUtils.runInBackground(new SaveRawRunnable(this, data));
    }

    /** The square of the picture under the top bar; topOffset is in screen pixels. */
    Bitmap cropToSquare(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Maps the screen-pixel offset into picture pixels. A 1080-wide picture on a 720-wide
        // screen gives a scale of 1.5.
        float scale = (float) bitmap.getWidth() / ScreenUtils.getScreenWidth(activity);
        // The offset is clamped so the square stays inside the picture. With a 1080x1440 picture
        // and topOffset 100, top is 150, kept within 0..360.
        int top = Math.max(0, Math.min(bitmap.getHeight() - side, Math.round(topOffset * scale)));
        Bitmap square = Bitmap.createBitmap(bitmap, 0, top, side, side);
        // createBitmap can return the same object when the square is the whole picture. Recycling
        // it then would free the result.
        if (square != bitmap) {
            bitmap.recycle();
        }
        return square;
    }

    /** Saves the camera's JPEG as it is (cropped in square mode). */
    void savePicture(byte[] data) throws IOException {
        String path = FilePaths.getSaveFilePath(activity);
        if (cropSquare) {
            BitmapUtils.saveBitmap(path, cropToSquare(BitmapUtils.decodeByteArrayScaled(data, -1, -1)),
                    Bitmap.CompressFormat.JPEG, 90);
        } else {
            BitmapUtils.writeBytesToFile(data, path);
        }
        // Posted only after the file is written, so the UI step finds it on disk.
        activity.runOnUiThread(new SaveBitmapRunnable(this, path, data));
    }

    /** Saves the picture turned upright, with the live filter. */
    void savePictureRotated(byte[] data) throws IOException {
        // The picture is turned upright first, then filtered, then cropped. The crop therefore
        // works in upright coordinates that match the screen offset.
        Bitmap bitmap = CameraController.getCorrectPicture(activity, frontCamera, rotation, data, maxPixels);
        bitmap = EffectRenderer.filterBitmap(bitmap, activity.getAssets(), filterEffectId);
        if (cropSquare) {
            bitmap = cropToSquare(bitmap);
        }
        String path = FilePaths.getSaveFilePath(activity);
        BitmapUtils.saveBitmap(path, bitmap, Bitmap.CompressFormat.JPEG, 90);
        // The bitmap is freed only after it has been written, since saving still reads it.
        bitmap.recycle();
        activity.runOnUiThread(new SaveFilteredRunnable(this, path, data));
    }
}
