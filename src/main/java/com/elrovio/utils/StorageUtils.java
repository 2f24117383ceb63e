package com.elrovio.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * External storage state and free space.
 */
public class StorageUtils {

    /** Below this many KB a photo can't be saved safely. */
    private static final long MIN_FREE_KB = 10240;

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Free KB on external storage, or -1 when it can't be used. */
    public static long getAvailableStorageKb() {
        if (!isExternalStorageMounted()) {
            return -1;
        }
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Multiplying in long avoids overflow on large volumes. 2,000,000 blocks of 4096 bytes
            // give 8,000,000 KB.
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / 1024;
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    public static boolean hasEnoughStorage() {
        // The -1 from an unusable volume falls below 10240 KB, so it counts as not enough.
        return getAvailableStorageKb() >= MIN_FREE_KB;
    }

    public static void killCurrentProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
