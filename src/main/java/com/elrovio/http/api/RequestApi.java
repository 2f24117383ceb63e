/*
 * Contract for blocking requests, downloads to a path with optional byte ranges, and asynchronous
 * requests that report through a RequestCallback.
 */
package com.elrovio.http.api;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public interface RequestApi {

    /**
     * Interface fields are implicitly public static final, so one fixed pool of 50 threads is
     * shared by all implementations.
     */
    static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(50);

    public String request(String URL, String downloadTo, Long rangeBegin, Long rangeEnd);

    public String request(String URL, HashMap params, HashMap headers);

    public void requestAsync(String URL, HashMap params, HashMap headers, RequestCallback callback);

}
