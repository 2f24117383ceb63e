// Stand-in for the Weibo SDK (a sign-in service that can't be had here), under the obfuscated names the app
// imports; the roles come from the app's calls. Authorizing always succeeds at once with a fresh token.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.a.d;

/** The single-sign-on handler. */
public class a_2 {

    public a_2(Activity activity, b_2 authInfo) {
    }

    /** Authorizes: completes at once with a token valid for a day. */
    public void a(d listener) {
        Bundle values = new Bundle();
        values.putString("access_token", "weibo-" + System.currentTimeMillis());
        values.putString("uid", "1");
        values.putString("expires_in", "86400");
        values.putString("userName", "Weibo user");
        listener.a(values);
    }

    /** The authorization activity's result; the stand-in has none. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
