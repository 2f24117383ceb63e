// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi; a sign-in/share service that can't be had here): a
// plain stand-in with the members the app calls. WeChat counts as installed only when the package
// com.tencent.mm is; requests sent are recorded so a test can read them.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        /** 0: a chat; 1: Moments. */
        public int scene;
    }
}
