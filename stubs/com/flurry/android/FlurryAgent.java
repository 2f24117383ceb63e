// Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent), which can't be had here.
// Plain stand-in: the members the app calls, sending nothing anywhere.
package com.flurry.android;

import android.content.Context;
import java.util.Map;

/**
 * All no-ops; the real agent records and sends.
 */
public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }

    public static void setVersionName(String versionName) {
    }

    public static void logEvent(String eventId) {
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
    }
}
