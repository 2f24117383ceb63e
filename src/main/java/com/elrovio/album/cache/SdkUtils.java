package com.elrovio.album.cache;

import android.os.Build;

/**
 * Platform checks for the cache folders.
 */
class SdkUtils {

	/** Context.getExternalCacheDir() exists from API 8. */
	static boolean hasExternalCacheDir() {
		// Compared at run time, so older devices take the caller's fallback instead of calling a
		// method their platform lacks.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	/** Environment.isExternalStorageRemovable() exists from API 9. */
	static boolean supportsRemovableStorage() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}
}
