package com.elrovio.weibo;

import android.content.Context;

/** Whether a Weibo login is in force. */
public class WeiboSession {

    private final Context context;

    private WeiboSession(Context context) {
        this.context = context;
    }

    public static WeiboSession get(Context context) {
        // A new instance each call, holding only the context, so every isValid reads the store
        // again.
        return new WeiboSession(context);
    }

    /** A saved token that has not expired. */
    public boolean isValid() {
        return WeiboTokenStore.loadToken(context).a();
    }
}
