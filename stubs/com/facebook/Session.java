// Stand-in for the Facebook Android SDK 3.x (a sign-in service that can't be had here): a plain stand-in with
// the members the app calls. A login always opens a session; a request answers as a successful post
// and is recorded so a test can read it.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session active;
    private SessionState state = SessionState.CREATED;

    /** The opened session of an earlier login, or null. */
    public static Session openActiveSessionFromCache(Context context) {
        return active != null && active.isOpened() ? active : null;
    }

    public static Session getActiveSession() {
        return active;
    }

    /** Opens a session as a login does, and makes it the active one. */
    public static Session open() {
        active = new Session();
        active.state = SessionState.OPENED;
        return active;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public boolean isClosed() {
        return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Ignores the result, unlike the SDK, which completes a login.
        return false;
    }
}
