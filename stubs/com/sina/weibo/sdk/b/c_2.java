// Stand-in for the Weibo SDK (a sign-in service that can't be had here), under the obfuscated names the app
// imports; the roles come from the app's calls. Authorizing always succeeds at once with a fresh token.
package com.sina.weibo.sdk.b;

/** A Weibo error; its message is the API's answer. */
public class c_2 extends Exception {

    public c_2(String message) {
        super(message);
    }
}
