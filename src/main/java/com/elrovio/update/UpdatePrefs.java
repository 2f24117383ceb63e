package com.elrovio.update;

import android.content.Context;

import com.elrovio.utils.PreferenceStore;

/**
 * What the update check found, per locale: the home banner, the settings flag and the tip.
 */
public class UpdatePrefs {

    /**
     * Every call opens the store under this class's name, so all keys here share one preferences
     * file. The locale suffix on each key keeps each locale's values apart.
     */
    static PreferenceStore getPreferences(Context context) {
        return new PreferenceStore(context, UpdatePrefs.class.getName());
    }

    public static void setHomeNewFlag(Context context, boolean show, String locale) {
        // A null locale makes the key end in "null", which then acts as one more locale.
        getPreferences(context).putBoolean("HOME_NEW_" + locale, show);
    }

    public static boolean isHomeNewFlag(Context context, String locale) {
        return getPreferences(context).getBoolean("HOME_NEW_" + locale, false);
    }

    public static void setSettingNewFlag(Context context, boolean show, String locale) {
        getPreferences(context).putBoolean("SETTING_NEW_" + locale, show);
    }

    public static boolean isSettingNewFlag(Context context, String locale) {
        return getPreferences(context).getBoolean("SETTING_NEW_" + locale, false);
    }

    public static void setUpdateTip(Context context, boolean show, String locale) {
        getPreferences(context).putBoolean("UPDATE_TIP_" + locale, show);
    }

    /** Shows the tip for the newer version that the check stored for the locale. */
    public static void saveUpdateInfo(Context context, String locale) {
        setUpdateTip(context, true, locale);
    }

    /** The newer version a check found for the locale, or "" when it found none. */
    static void setNewVersion(Context context, String locale, String version) {
        getPreferences(context).putString("NEW_VERSION_" + locale, version);
    }

    static String getNewVersion(Context context, String locale) {
        // "" is returned when nothing has been stored for this locale.
        return getPreferences(context).getString("NEW_VERSION_" + locale, "");
    }

    static void setLastCheck(Context context, String locale, long time) {
        getPreferences(context).putLong("LAST_CHECK_" + locale, time);
    }

    static long getLastCheck(Context context, String locale) {
        // 0 is returned when no check time has been stored for this locale.
        return getPreferences(context).getLong("LAST_CHECK_" + locale, 0);
    }
}
