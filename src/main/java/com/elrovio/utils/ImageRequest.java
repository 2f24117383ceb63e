package com.elrovio.utils;

import android.graphics.Bitmap;

/**
 * One bitmap for {@link AsyncBitmapLoader}: loaded on a worker, delivered on the UI thread.
 */
public abstract class ImageRequest {

    /**
     * Both the cache key and the argument passed to loadBitmap and deliverBitmap.
     */
    final String key;

    protected ImageRequest(String key) {
        this.key = key;
    }

    /**
     * Runs on a worker thread; returning null means no image.
     */
    public abstract Bitmap loadBitmap(String key);

    /** Gets null when loading failed. */
    public abstract void deliverBitmap(String key, Bitmap bitmap);
}
