// Stand-in for the Facebook Android SDK 3.x (a sign-in service that can't be had here): a plain stand-in with
// the members the app calls. A login always opens a session; a request answers as a successful post
// and is recorded so a test can read it.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    /** What was posted: the graph path and its parameters, in order. */
    public static final List<Object[]> POSTED = new ArrayList<Object[]>();

    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod method;
    private final Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.method = method;
        this.callback = callback;
    }

    /** Records the request and answers its callback on the main thread. */
    public void executeAsync() {
        // Unlike the SDK, nothing goes to the Graph API; every callback gets success.
        synchronized (POSTED) {
            POSTED.add(new Object[] {graphPath, parameters, method});
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(new Response());
                }
            }
        });
    }

    /** Answers with the signed-in user. */
    public static void executeMeRequestAsync(Session session, final GraphUserCallback callback) {
        // The session is ignored and the user is always fixed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(new GraphUser() {
                    @Override
                    public String getName() {
                        return "Facebook user";
                    }
                }, new Response());
            }
        });
    }
}
