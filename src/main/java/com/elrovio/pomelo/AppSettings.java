/*
 * Keeps app-wide flags and timestamps in one lazily created preference store, and reports whether
 * this launch is a normal start, the first run, or the first run after an update. Server addresses
 * are chosen from string resources: the debug boolean resource selects the test or the live
 * address. Most getters accept a null context and then return a fixed fallback instead of reading
 * storage.
 */
package com.elrovio.pomelo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elrovio.utils.PreferenceStore;

public class AppSettings {
    /**
     * Cached store created on first use by getPreferences and reused by every method here.
     */
    private static PreferenceStore preferences;
    
    // Returns 0 for a normal start, 1 for the first run, 2 after a version update.
    public static int checkVersionState(Context context, boolean recording) {
        // Stays 0 unless a branch below changes it, so any exception also reports a normal start.
        int state = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            int version = packageInfo.versionCode;
            PreferenceStore preferences = getPreferences(context);
            
            // A missing key reads as true, so a fresh install counts as the first run.
            if (preferences.getBoolean("IS_FIRST_RUN", true)) {
                // With recording false the method only reports the state and writes nothing, so a
                // later recording call will see the same state.
                if (recording) {
                    preferences.putBoolean("IS_FIRST_RUN", false);
                    preferences.putInt("VERSION_CODE", version);
                }
                state = 1;
            } else if (preferences.getInt("VERSION_CODE", 0) < version) {
                if (recording) {
                    preferences.putInt("VERSION_CODE", version);
                }
                state = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }
    
    /**
     * Returns false for a null context, so the URL getters below then pick the live address.
     */
    public static boolean isDebug(Context context) {
        return (context == null) ? false : context.getResources().getBoolean(R.bool.debug);
    }
    
    public static void setNeedShowPraiseDialog(Context context, boolean need) {
        if (context != null) {
            getPreferences(context).putBoolean("IS_NEED_SHOW_PRAISE_DIALOG", need);
        }
    }

    /**
     * Returns true for a null context and when the flag was never set.
     */
    public static boolean isNeedShowPraiseDialog(Context context) {
        return (context == null) ? true : getPreferences(context).getBoolean("IS_NEED_SHOW_PRAISE_DIALOG", true);
    }
    
    public static void setNeedShowDoPoster(Context context, boolean need) {
        if (context != null) {
            getPreferences(context).putBoolean("IS_NEED_SHOW_DO_POSTER", need);
        }
       }
    
    public static boolean isNeedShowDoPoster(Context context) {
        // A null context and an unset flag both give false.
        return (context == null) ? false : getPreferences(context).getBoolean("IS_NEED_SHOW_DO_POSTER", false);
       }
    
 public static void setNeedShowNewFilter(Context context, boolean need) {
        if (context != null) {
            getPreferences(context).putBoolean("IS_NEED_SHOW_NEW_FILTER", need);
        }
       }
    
    public static boolean isNeedShowNewFilter(Context context) {
        // A null context gives false, but an unset flag in storage gives true.
        return (context == null) ? false : getPreferences(context).getBoolean("IS_NEED_SHOW_NEW_FILTER", true);
       }
    
    
       /**
        * Unlike the getters above, there is no null check here. The result is 0 until
        * recordAppStartTime has run once.
        */
       public static long getAppStartTime(Context context) {
           return getPreferences(context).getLong("APP_START_TIME", 0);
       }
       
       public static void recordAppStartTime(Context context) {
           // Stores wall-clock milliseconds, so a later getAppStartTime can be compared with
           // System.currentTimeMillis().
           getPreferences(context).putLong("APP_START_TIME", System.currentTimeMillis());
       }
    
    
    public static String getCheckUpdateUrl(Context context) {
        return (context == null) ? null : ((isDebug(context)
                ? context.getString(R.string.check_update_test_url)
                : context.getString(R.string.check_update_url)));
    }
    
    public static String getPushUrl(Context context) {
        return (context == null) ? null : ((isDebug(context)
                ? context.getString(R.string.push_test_url)
                : context.getString(R.string.push_url)));
    }
    
    public static String getAllPushUrl(Context context) {
        return (context == null) ? null : ((isDebug(context)
                ? context.getString(R.string.all_push_test_url)
                : context.getString(R.string.all_push_url)));
    }
    
    public static boolean isAppInForeground(Context context) {
        // Asks for at most one running task and reads its top activity.
        ActivityManager.RunningTaskInfo info = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0);
        String packageName = info.topActivity.getPackageName();
        // True only when that top activity's package name is non-empty and equals this app's
        // package name.
        return !TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName());
    }
    
    public static String getInstalledPackageName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Stays null when the package lookup fails, so callers must handle null.
        String packageName = null;
        try {
            PackageInfo pInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageName = pInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }
    
    /**
     * Synchronized so that threads racing on the first call still build only one store. The
     * context passed on that first call is the one the store is built with.
     */
    private static synchronized PreferenceStore getPreferences(Context context) {
        if (preferences == null) {
            preferences = new PreferenceStore(context, AppSettings.class.getName());
        }
        return preferences;
    }
    
}
