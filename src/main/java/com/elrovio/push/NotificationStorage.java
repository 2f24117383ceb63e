/*
 * Keeps the push state that must survive between alarms. The current notification is a serialized
 * object file in the cache directory, while a PreferenceStore holds the last showing time and
 * three id lists. Each id list is one string of ids, each wrapped in angle brackets, that is
 * appended to and searched with contains. The load, save, time and notification-id methods return
 * a default or do nothing for a null context; the push-id and software-id methods do not check.
 */
package com.elrovio.push;

import android.content.Context;

import com.elrovio.utils.ObjectStoreUtils;
import com.elrovio.utils.PreferenceStore;

public class NotificationStorage {
    /**
     * Built once from the first context passed in and reused by every later call.
     */
    private static PreferenceStore prefs;

    /**
     * Returns null when the context is null or reading throws, so callers treat a missing file and
     * an unreadable one alike.
     */
    public static NotificationData loadNotification(Context context) {
        NotificationData notification = null;
        try {
            notification = context == null ? null : (NotificationData) ObjectStoreUtils
                    .readSerializedObject(context, getNotificationFilePath(context));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return notification;
    }

    public static void saveNotificationTime(Context context, long time) {
        if (context != null) {
            getPrefs(context).putLong("PUSH_NOTIFICATION_TIME", time);
        }
    }


    public static void saveNotification(Context context, NotificationData notification) {
        if (context == null || notification == null) {
            return;
        }
        try {
            ObjectStoreUtils.writeSerializedObject(context, getNotificationFilePath(context), notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getNotificationFilePath(Context context) {
        // A fixed file name, so only one notification is stored at a time and each save overwrites
        // the last.
        return context.getCacheDir().getAbsolutePath() + "/CURRENT_NOTIFICATION_FILE_NAME";
    }

    public static boolean hasPushId(Context context, int id) {
        String ids = getPrefs(context).getString("PUSH_IDS", null);
        // The brackets keep one id from matching inside another: <1> is not found in <12>.
        return ids == null ? false : ids.contains("<" + id + ">");
    }

    public static long getNotificationTime(Context context) {
        return context != null ? getPrefs(context).getLong("PUSH_NOTIFICATION_TIME", 0L) : 0;
    }

    /**
     * Appends without checking, so adding an id twice stores it twice; contains still answers
     * true.
     */
    public static void addPushId(Context context, int id) {
        PreferenceStore prefs = getPrefs(context);
        String ids = prefs.getString("PUSH_IDS", "");
        prefs.putString("PUSH_IDS", ids + "<" + id + ">");
    }

    /**
     * synchronized so that two threads cannot each build a store on first use.
     */
    private synchronized static PreferenceStore getPrefs(Context context) {
        if (prefs == null) {
            prefs = new PreferenceStore(context, NotificationStorage.class.getName());
        }
        return prefs;
    }

    public static void addNotificationId(Context context, int id) {
        if (context != null) {
            PreferenceStore prefs = getPrefs(context);
            String ids = prefs.getString("PUSH_NOTIFICATION_IDS", "");
            prefs.putString("PUSH_NOTIFICATION_IDS", ids + "<" + id + ">");
        }
    }

    public static boolean hasNotificationId(Context context, int id) {
        // An unset key reads as an empty string, which gives false.
        return context == null ? false : getPrefs(context).getString("PUSH_NOTIFICATION_IDS", "").contains("<" + id + ">");
    }

    public static boolean hasSoftwareId(Context context, int id) {
        String ids = getPrefs(context).getString("PUSH_SOFTWARE_IDS", null);
        return ids == null ? false : ids.contains("<" + id + ">");
    }

    public static void addSoftwareId(Context context, int id) {
        PreferenceStore prefs = getPrefs(context);
        String ids = prefs.getString("PUSH_SOFTWARE_IDS", "");
        prefs.putString("PUSH_SOFTWARE_IDS", ids + "<" + id + ">");
    }
}
