// Stand-in for the Weibo SDK (a sign-in service that can't be had here), under the obfuscated names the app
// imports; the roles come from the app's calls. Authorizing always succeeds at once with a fresh token.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

import com.sina.weibo.sdk.b.c_2;

/** The authorization listener: cancelled, failed, or completed with the token's values. */
public interface d {

    void a();

    void a(c_2 exception);

    void a(Bundle values);
}
