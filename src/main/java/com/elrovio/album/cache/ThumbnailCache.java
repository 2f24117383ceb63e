package com.elrovio.album.cache;

import android.content.Context;

import com.elrovio.utils.AsyncBitmapLoader;

/**
 * The album's thumbnail memory cache, which {@link AsyncBitmapLoader} fills and reads.
 */
public class ThumbnailCache {

	public ThumbnailCache(Context context, String uniqueName) {
	}

	/** Gives the cache this fraction of the heap. */
	public void configure(Context context, float memoryFraction) {
		// maxMemory is in bytes and is divided down to KB before the fraction is applied. For
		// example, a 64 MB heap gives 65536 KB, and 0.25 of that gives 16384 KB.
		AsyncBitmapLoader.setMaxSizeKb((int) (Runtime.getRuntime().maxMemory() / 1024 * memoryFraction));
	}
}
