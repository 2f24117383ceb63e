package com.elrovio.update;

import android.content.Context;

import com.elrovio.http.ErrorCodes;
import com.elrovio.http.JsonUtils;
import com.elrovio.http.RequestManager;
import com.elrovio.pomelo.AppSettings;
import com.elrovio.push.PushConfig;
import com.elrovio.push.PushConfigLoader;
import com.elrovio.utils.AppVersions;
import com.elrovio.utils.ThreadUtils;

/**
 * Asks the check-update URL for the newest version and compares it with the installed one.
 */
public class UpdateChecker {

    /** A start-up check runs at most once in this interval. */
    static final long CHECK_INTERVAL_MS = 24L * 60 * 60 * 1000;

    public void checkUpdateAsync(final Context context, final String appVersion, final String locale,
            final UpdateCallback callback) {
        // The application context is used so the background work holds no Activity.
        final Context appContext = context.getApplicationContext();
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                String response = RequestManager.getInstance().get(AppSettings.getCheckUpdateUrl(appContext));
                // The check time is saved even when the request fails, so a failure also waits out
                // the interval.
                UpdatePrefs.setLastCheck(appContext, locale, System.currentTimeMillis());
                PushConfig info = null;
                try {
                    // A null or non-object response skips parsing and is reported as a failure.
                    if (JsonUtils.isJsonObject(response)) {
                        info = new PushConfigLoader().parsePushConfig(response);
                    }
                } catch (Exception e) {
                    // Any parse error counts the same as no answer.
                    info = null;
                }
                if (info == null) {
                    callback.onUpdateFailed(response == null ? ErrorCodes.NET : ErrorCodes.SERVER);
                    return;
                }
                // A result below 0 means the installed version is older than the one offered.
                boolean newer = AppVersions.compareVersion(appVersion, info.getVersion()) < 0;
                // An equal or older offer clears the stored version.
                UpdatePrefs.setNewVersion(appContext, locale, newer ? info.getVersion() : "");
                callback.onUpdateFound(newer ? info : null);
            }
        });
    }

    /** Whether a check already found a version newer than the installed one. */
    public static boolean hasNewVersion(Context context, String locale) {
        return AppVersions.compareVersion(AppVersions.getVersionName(context), UpdatePrefs.getNewVersion(context, locale)) < 0;
    }

    /**
     * Whether to check at start: not while a newer version is known; at once when the installed
     * version has reached the one found; else once the interval has passed since the last check,
     * or always in a debug build.
     */
    public static boolean shouldCheckUpdate(Context context, String locale, boolean debug) {
        if (hasNewVersion(context, locale)) {
            return false;
        }
        // A stored version that is no longer newer than the installed one triggers a check at
        // once. Otherwise a check waits 86,400,000 ms (24 h) after the last one.
        return debug || !UpdatePrefs.getNewVersion(context, locale).isEmpty()
                || System.currentTimeMillis() - UpdatePrefs.getLastCheck(context, locale) >= CHECK_INTERVAL_MS;
    }
}
