// Stand-in for the Facebook Android SDK 3.x (a sign-in service that can't be had here): a plain stand-in with
// the members the app calls. A login always opens a session; a request answers as a successful post
// and is recorded so a test can read it.
package com.facebook.widget;

import android.content.Context;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;

import java.util.List;

public class LoginButton extends Button {

    private Session.StatusCallback callback;

    public LoginButton(Context context) {
        super(context);
    }

    /**
     * These setters ignore their arguments, unlike the SDK button.
     */
    public void setPublishPermissions(List<String> permissions) {
    }

    public void setLoginBehavior(SessionLoginBehavior behavior) {
    }

    public void setSessionStatusCallback(Session.StatusCallback callback) {
        this.callback = callback;
    }

    /** Logs in: opens the session and reports it to the status callback. */
    public void callClick() {
        Session session = Session.open();
        if (callback != null) {
            callback.call(session, SessionState.OPENED, null);
        }
    }
}
