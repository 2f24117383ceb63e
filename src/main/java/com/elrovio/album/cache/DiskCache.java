package com.elrovio.album.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

public class DiskCache {
	static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

	/**
	 * Uses the platform external cache dir when the SDK supports it; otherwise builds the
	 * equivalent path under external storage.
	 */
	public static File getDiskCacheDir(Context context) {
		final String cachePath;
		if (SdkUtils.hasExternalCacheDir()) {
			return context.getExternalCacheDir();
		} else {
			cachePath = "/Android/data/" + context.getPackageName() + "/cache/";
		}
		return new File(Environment.getExternalStorageDirectory().getPath()
				+ cachePath);
	}

	/**
	 * Returns a cache directory on external storage if available, otherwise on
	 * internal storage
	 *
	 * @param context
	 *            The {@link Context} to use
	 * @param uniqueName
	 *            A unique directory name to append to the cache dir
	 * @return The cache dir
	 */
	public static File getCacheFile(Context context, String uniqueName) {
		String cachePath;
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !isExternalStorageRemovable()) {
				cachePath = getDiskCacheDir(context).getPath();
			} else {
				cachePath = context.getCacheDir().getPath();
			}
		} catch (Exception e) {
			e.printStackTrace();
			cachePath = context.getCacheDir().getPath();
		}

		return new File(cachePath + File.separator + uniqueName);
	}


	/**
	 * Where removable-storage detection is unsupported, storage is treated as removable.
	 */
	public static boolean isExternalStorageRemovable() {
		if (SdkUtils.supportsRemovableStorage()) {
			return Environment.isExternalStorageRemovable();
		}
		return true;
	}
}
