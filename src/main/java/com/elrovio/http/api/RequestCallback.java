/*
 * Base callback whose methods are all empty, so subclasses override only the outcomes they handle.
 */
package com.elrovio.http.api;

public abstract class RequestCallback {
    public void onSuccess(Object obj){}
    public void onError(int errorCode, String errorMsg){}
    public void onError(int errorCode, String errorMsg, String dataJson){}
}
