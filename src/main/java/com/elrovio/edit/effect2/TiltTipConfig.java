/*
 * Persists the tilt-tip flag under one key in a PreferenceStore named after this class; the flag
 * defaults to true. A null context makes the setter do nothing and the getter return false.
 */
package com.elrovio.edit.effect2;

import android.content.Context;

import com.elrovio.utils.PreferenceStore;

public class TiltTipConfig {

    private static PreferenceStore prefs;

    public static void setTiltTipNeeded(Context context, boolean isNeeded) {
        if (context == null) {
            return;
        }
        getPrefs(context).putBoolean("IS_TILT_NEED_TIP", isNeeded);
    }

    public static boolean isTiltTipNeeded(Context context) {
        if (context == null) {
            return false;
        }
        return getPrefs(context).getBoolean("IS_TILT_NEED_TIP", true);
    }

    private static synchronized PreferenceStore getPrefs(Context context) {
        if (prefs == null) {
            // Only the context of the first call is kept; all later reads and writes reuse it.
            prefs = new PreferenceStore(context, TiltTipConfig.class.getName());
        }
        return prefs;
    }
}
