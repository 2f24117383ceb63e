/*
 * Serves one fixed file, the app-private crop-temp shot, as a read-only JPEG to whoever holds a
 * grant for this provider; every other provider operation does nothing.
 */
package com.elrovio.camera;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

/**
 * Hands the crop screen, another app, a read-only view of the private "crop-temp" shot that
 * BaseCameraActivity writes; the crop intent grants it read access to CROP_TEMP_URI.
 */
public class CropTempProvider extends ContentProvider {
    static final Uri CROP_TEMP_URI = Uri.parse("content://com.elrovio.pomelo.croptemp/crop-temp");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The uri and mode are ignored, so every open gives the same file read-only; a missing
        // file surfaces as FileNotFoundException from ParcelFileDescriptor.open.
        return ParcelFileDescriptor.open(getContext().getFileStreamPath("crop-temp"), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Query, insert, delete and update are not supported and return null or 0.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
