/*
 * Stores the home-page rolling count and the file-name mapping, and picks the test or live rolling
 * address through the debug resource. Every getter returns a fixed fallback for a null context: 0,
 * null or "".
 */
package com.elrovio.pomelo;

import android.content.Context;

import com.elrovio.utils.PreferenceStore;

public class HomePageSettings {
    /**
     * A separate cached instance from the one in AppSettings, though both open the same file name.
     */
    private static PreferenceStore preferences;
    
    public static void setHomePageRollingNum(Context context, int num) {
        // Counts below 1 are ignored, so the stored value is either unset or at least 1.
        if (context != null && num >= 1) {
            getPreferences(context).putInt("HOME_PAGE_ROLLING_NUM", num);
        }
    }
    
    public static void setHomePageMapping(Context context, String mapping) {
        if (context != null) {
            getPreferences(context).putString("HOME_PAGE_MAPPING", mapping);
        }
    }
    
    public static boolean isDebug(Context context) {
        return (context == null) ? false : context.getResources().getBoolean(R.bool.debug);
    }
    
    public static int getHomePageRollingNum(Context context) {
        // Reads as 0 when no count was ever stored.
        return (context == null) ? 0 : getPreferences(context).getInt("HOME_PAGE_ROLLING_NUM", 0);
    }
    
    public static String getHomePageRollingUrl(Context context) {
        return (context == null) ? null : ((isDebug(context)
                ? context.getResources().getString(R.string.home_page_rolling_test_url)
                : context.getResources().getString(R.string.home_page_rolling_url)
        ));
    }
    
    public static String getHomePageMapping(Context context) {
        // Returns "" both for a null context and when no mapping was saved.
        return (context == null) ? "" : getPreferences(context).getString("HOME_PAGE_MAPPING", "");
    }
    
    // Shares the preference file of AppSettings.
    private static synchronized PreferenceStore getPreferences(Context context) {
        if (preferences == null) {
            preferences = new PreferenceStore(context, AppSettings.class.getName());
        }
        return preferences;
    }

}
