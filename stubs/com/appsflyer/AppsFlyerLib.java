// Stand-in for the AppsFlyer tracking SDK (com.appsflyer.AppsFlyerLib), which can't be had here.
// Plain stand-in: the members the app calls, under the names it calls them (the obfuscated a/b/c
// and sendTrackingWithEvent), sending nothing anywhere.
package com.appsflyer;

import android.content.Context;

public final class AppsFlyerLib {

    private AppsFlyerLib() {
    }

    /** Sets the developer key. */
    public static void b(String devKey) {
    }

    /** Sets the ISO3 country. */
    public static void c(String iso3Country) {
    }

    /** Starts tracking. */
    public static void a(Context context) {
    }

    /** Tracks an event. */
    public static void a(Context context, String eventName, String eventValue) {
    }

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
    }
}
