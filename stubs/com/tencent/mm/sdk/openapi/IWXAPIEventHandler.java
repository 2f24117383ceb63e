// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi; a sign-in/share service that can't be had here): a
// plain stand-in with the members the app calls. WeChat counts as installed only when the package
// com.tencent.mm is; requests sent are recorded so a test can read them.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
