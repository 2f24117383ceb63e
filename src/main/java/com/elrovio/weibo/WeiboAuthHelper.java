/*
 * A thin pass-through to WeiboTokenStore for reading and saving the Weibo token.
 */
package com.elrovio.weibo;

import android.content.Context;

import com.sina.weibo.sdk.a.a_2;

/** The Weibo token, kept in WeiboTokenStore. */
public class WeiboAuthHelper {

    public static a_2 getAuth(Context context) {
        return WeiboTokenStore.loadToken(context);
    }

    /**
     * Also refreshes WeiboTokenStore.apiUrl.
     */
    public static void saveAuth(Context context, a_2 token) {
        WeiboTokenStore.saveToken(context, token);
    }
}
