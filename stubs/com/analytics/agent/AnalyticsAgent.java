// Stand-in for the analytics agent SDK (com.analytics.agent.AnalyticsAgent), which can't be had here.
// Plain stand-in: the members the app calls, sending nothing anywhere.
package com.analytics.agent;

import android.app.Activity;
import android.content.Context;

public final class AnalyticsAgent {

    private AnalyticsAgent() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onAppStart(Activity activity) {
    }

    public static void onAppExit(Context context) {
    }
}
