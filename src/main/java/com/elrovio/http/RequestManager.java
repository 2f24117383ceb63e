/*
 * Process-wide singleton RequestApi that forwards every call to a static delegate built once by
 * ApiClient.create. Its get and two-argument request overloads call the delegate with null params,
 * headers or range bounds.
 */
package com.elrovio.http;

import android.content.Context;

import java.util.HashMap;

import com.elrovio.http.api.RequestApi;
import com.elrovio.http.api.RequestCallback;

public class RequestManager implements RequestApi {


    /**
     * Set once, by the first getInstance call.
     */
    static volatile RequestManager instance = null;
    static RequestApi delegate;

    private RequestManager() {
    }

    private RequestManager(Context context) {
        // Builds the delegate only when none is set; the context is used only here, so later
        // getInstance calls ignore theirs.
        if (delegate == null)
            delegate = ApiClient.create(context);
    }

    public static RequestManager getInstance() {
        // Passes a null context, so if this is the first call the delegate is created from null.
        return getInstance(null);
    }

    /**
     * Synchronized, so concurrent first calls still construct only one instance.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }


    @Override
    public String request(String URL, String downloadTo, Long rangeBegin,
                          Long rangeEnd) {
        return delegate.request(URL, downloadTo, rangeBegin, rangeEnd);
    }

    @Override
    public String request(String URL, HashMap params, HashMap headers) {
        return delegate.request(URL, params, headers);
    }

    public String request(String url, HashMap params) {
        return delegate.request(url, params, null);
    }

    @Override
    public void requestAsync(String URL, HashMap params, HashMap headers, RequestCallback callback) {
        delegate.requestAsync(URL, params, headers, callback);
    }

    public String get(String url) {
        // Plain fetch: the same as request with null params and headers.
        return delegate.request(url, null, null);
    }

    public String get(String url, String downLoadPath) {
        // Saves the response to downLoadPath, passing null for both range bounds.
        return delegate.request(url, downLoadPath, null, null);
    }


}
