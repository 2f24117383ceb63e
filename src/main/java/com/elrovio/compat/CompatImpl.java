package com.elrovio.compat;

import android.app.Activity;

public class CompatImpl {

    /** Switches off the activity transition that was just started or finished. */
    public static void noActivityAnimation(Activity activity) {
        // Passing zero for both the enter and exit animation means none is played. This takes
        // effect only right after startActivity or finish.
        activity.overridePendingTransition(0, 0);
    }
}
