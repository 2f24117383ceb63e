// Stand-in for the Weibo SDK (a sign-in service that can't be had here), under the obfuscated names the app
// imports; the roles come from the app's calls. Authorizing always succeeds at once with a fresh token.
package com.sina.weibo.sdk.a;

import android.content.Context;

/** Auth info: the app key, the redirect URL and the scope asked for. */
public class b_2 {

    final String appKey;

    public b_2(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }
}
