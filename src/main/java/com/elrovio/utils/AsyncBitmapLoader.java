/*
 * Loads a bitmap for an ImageRequest on a background thread, stores it in a shared LRU cache, and
 * hands the result back on the main thread. The result can be null. The cache is static, so every
 * use of the loader shares it.
 */
package com.elrovio.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

/**
 * Loads bitmaps off the UI thread into a memory cache and delivers them on it.
 */
public class AsyncBitmapLoader {

    /**
     * The budget is in kB: an eighth of the heap limit, e.g. a 64 MB limit gives 8192 kB. sizeOf
     * counts each bitmap in kB to match.
     */
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };

    public static void setMaxSizeKb(int maxSizeKb) {
        CACHE.resize(maxSizeKb);
    }

    public static Bitmap getCachedBitmap(String key) {
        return key == null ? null : CACHE.get(key);
    }

    public static void load(final ImageRequest request) {
        // Created before the background hop, so delivery always targets the main looper.
        final Handler main = new Handler(Looper.getMainLooper());
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try {
                    loaded = request.loadBitmap(request.key);
                } catch (OutOfMemoryError e) {
                    CACHE.evictAll();
                }
                if (loaded != null) {
                    CACHE.put(request.key, loaded);
                }
                final Bitmap bitmap = loaded;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called even when loading failed, with a null bitmap.
                        request.deliverBitmap(request.key, bitmap);
                    }
                });
            }
        });
    }
}
