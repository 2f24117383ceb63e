// Stand-in for the Weibo SDK (a sign-in service that can't be had here), under the obfuscated names the app
// imports; the roles come from the app's calls. Authorizing always succeeds at once with a fresh token.
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

/** An access token: b() the token, c() the user id, valid while not expired. */
public class a_2 {

    private String token;
    private String uid;
    private long expiresAt;

    /** The token in an authorization's values: access_token, uid and expires_in (seconds). */
    public static a_2 a(Bundle values) {
        a_2 token = new a_2();
        token.token = values.getString("access_token");
        token.uid = values.getString("uid");
        String expiresIn = values.getString("expires_in");
        token.expiresAt = TextUtils.isEmpty(expiresIn) ? 0
                : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        return token;
    }

    /** Valid: a token that has not expired. */
    public boolean a() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresAt;
    }

    public String b() {
        return token;
    }

    public String c() {
        return uid;
    }

    public long getExpiresTime() {
        return expiresAt;
    }
}
