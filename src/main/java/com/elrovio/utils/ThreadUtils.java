package com.elrovio.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the UI thread; results come back through runOnUiThread or a Handler.
 */
public class ThreadUtils {

    /**
     * Cached pool: a new thread whenever none is idle, no queue limit, and idle threads end after
     * 60 seconds.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void runInBackground(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        runInBackground(runnable);
    }
}
