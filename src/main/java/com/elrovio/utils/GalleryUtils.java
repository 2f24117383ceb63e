/*
 * Finds the public DCIM folder and registers saved JPEGs with the media store, either by inserting
 * a row directly or by asking the media scanner to scan the file.
 */
package com.elrovio.utils;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;

/**
 * The system gallery: its folder, and adding saved photos to it.
 */
public class GalleryUtils {

    public static String getGalleryDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
    }

    public static void insertImageToMediaStore(String path, Context context) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        // The row records the path and the file's current size, so the file must be fully written
        // before this call.
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.SIZE, file.length());
        try {
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void scanMediaFile(String path, Context context) {
        // scanFile runs asynchronously, and with a null callback nothing reports when the scan
        // finishes.
        MediaScannerConnection.scanFile(context, new String[] {path}, new String[] {"image/jpeg"}, null);
    }
}
