// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi; a sign-in/share service that can't be had here): a
// plain stand-in with the members the app calls. WeChat counts as installed only when the package
// com.tencent.mm is; requests sent are recorded so a test can read them.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** The WeChat API level, 0 when WeChat is not installed. */
    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Hands a response that WeChat sent back, in the intent, to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
