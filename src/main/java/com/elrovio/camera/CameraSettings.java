package com.elrovio.camera;

import android.content.Context;

import com.elrovio.utils.PreferenceStore;

/**
 * The camera calibration: the preview turn and the picture turn chosen for each camera. Until one
 * is chosen, each reads the per-model value the camera uses by default.
 */
public class CameraSettings {

    /**
     * A new store is made on each call. Every accessor uses the same name, so all of them read and
     * write one shared store.
     */
    private static PreferenceStore prefs(Context context) {
        return new PreferenceStore(context, CameraSettings.class.getName());
    }

    public static int getBackCameraDegree(Context context) {
        // Until a value is set, this is the per-model preview rotation plus 90, with no wrap. 90
        // reads as 180, and 270 reads as 360.
        return prefs(context).getInt("BACK_CAMERA_DEGREE", CameraPrefs.getPreviewRotation(context, false) + 90);
    }

    public static void setBackCameraDegree(Context context, int degree) {
        prefs(context).putInt("BACK_CAMERA_DEGREE", degree);
    }

    public static int getFrontCameraDegree(Context context) {
        return prefs(context).getInt("FRONT_CAMERA_DEGREE", CameraPrefs.getPreviewRotation(context, true) + 90);
    }

    public static void setFrontCameraDegree(Context context, int degree) {
        prefs(context).putInt("FRONT_CAMERA_DEGREE", degree);
    }

    /** The preview turn of the camera in use. */
    public static int getCameraDegree(Context context) {
        // Only camera id 1 reads the front setting. Every other id reads the back one.
        return CameraPrefs.getCameraId(context) == 1 ? getFrontCameraDegree(context) : getBackCameraDegree(context);
    }

    public static void setCameraDegree(Context context, int degree) {
        // Writes to the same slot that getCameraDegree reads for the current camera id.
        if (CameraPrefs.getCameraId(context) == 1) {
            setFrontCameraDegree(context, degree);
        } else {
            setBackCameraDegree(context, degree);
        }
    }

    /** The turn a picture of this camera needs on top of the device's orientation. */
    public static int getPictureRotation(boolean isFront, Context context) {
        // A stored value wins. Otherwise the per-model picture rotation from CameraPrefs is used.
        return prefs(context).getInt(isFront ? "FRONT_PICTURE_ROTATION" : "BACK_PICTURE_ROTATION",
                CameraPrefs.getPictureRotation(isFront, context));
    }

    public static void setBackPictureRotation(Context context, int rotation) {
        prefs(context).putInt("BACK_PICTURE_ROTATION", rotation);
    }

    public static void setFrontPictureRotation(Context context, int rotation) {
        prefs(context).putInt("FRONT_PICTURE_ROTATION", rotation);
    }
}
