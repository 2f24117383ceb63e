package com.elrovio.weibo;

import com.sina.weibo.sdk.b.c_2;

/** The answer to an upload: the API's response, or its error. */
public interface WeiboCallback {

    /**
     * Receives the raw response body.
     */
    void onSuccess(String response);

    /**
     * Also receives I/O failures, wrapped with their message.
     */
    void onError(c_2 exception);
}
