/*
 * Writes EXIF tags into an existing JPEG on disk. Each method opens the file, sets its tags and
 * calls saveAttributes to write them back.
 */
package com.elrovio.pomelo.util;

import android.media.ExifInterface;
import android.os.Build;
import android.util.Log;

import java.io.IOException;

/**
 * EXIF工具
 */
public class ExifUtils {

	/**
	 * 将EXIF保存到照片
	 * @param path 照片路径
	 */
	public static void saveSoftwareInfo(final String path) {
		// Any exception, not only I/O failure, is printed and swallowed, so the caller cannot tell
		// whether the tag was written.
		try {
			final ExifInterface exif = new ExifInterface(path);
		    exif.setAttribute(ExifInterface.TAG_SOFTWARE, "POMELO for Android");
		    exif.saveAttributes();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存方向
	 * @param path 照片路径
	 * @param orientation 方向
	 */
	public static void saveOrientation(final String path, final int orientation) {
		// Only IOException is caught here. Other runtime exceptions from ExifInterface reach the
		// caller.
		try {
			final ExifInterface exif = new ExifInterface(path);
			if (exif != null) {
				 // set the orientation tag
				exif.setAttribute(ExifInterface.TAG_ORIENTATION,
                        Integer.toString(orientation));
				// save the data
				exif.saveAttributes();
			}
        } catch (final IOException e) {
            Log.e("EXIF", "cannot read exif", e);
        }
	}

	/**
	 * 将EXIF保存到照片(带机器信息)
	 * @param path 照片路径
	 */
	public static void saveDeviceInfo(final String path) {
		try {
			final ExifInterface exif = new ExifInterface(path);
		    exif.setAttribute(ExifInterface.TAG_SOFTWARE, "POMELO for Android");
		    // The device manufacturer and model come from android.os.Build fields at run time.
		    exif.setAttribute(ExifInterface.TAG_MAKE, Build.MANUFACTURER.toString());
		    exif.setAttribute(ExifInterface.TAG_MODEL, Build.MODEL.toString());
		    exif.saveAttributes();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

}
