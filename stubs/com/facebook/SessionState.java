// Stand-in for the Facebook Android SDK 3.x (a sign-in service that can't be had here): a plain stand-in with
// the members the app calls. A login always opens a session; a request answers as a successful post
// and is recorded so a test can read it.
package com.facebook;

public enum SessionState {
    /**
     * Lacks the SDK's OPENING and token states.
     */
    CREATED, OPENED, CLOSED_LOGIN_FAILED, CLOSED
}
