// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), which can't be had here.
// Plain stand-in: initializing registers with no push service, so no push ever arrives from it.
package com.igexin.sdk;

import android.content.Context;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing; the real one starts push.
     */
    public void initialize(Context context) {
    }
}
