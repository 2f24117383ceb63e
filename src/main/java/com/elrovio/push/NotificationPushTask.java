/*
 * Parses one raw notification payload and runs it through a chain of filters to decide whether to
 * show it in the status bar. run() hands the string to PushConfigLoader.parseNotificationPush,
 * then checks, in this order: foreground state, non-empty title and content, the debug flag,
 * device language, app version, OS release and device model. A failing check logs a reason and
 * ends run() without showing anything. Only a payload that passes every check reaches
 * NotificationHelper.showCompatNotification. Any exception thrown along the way is caught and
 * logged, so a bad payload never escapes the Runnable.
 */
package com.elrovio.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.elrovio.pomelo.AppSettings;
import com.elrovio.utils.AppVersions;

import java.util.Locale;

/**
 * 
 * 将notification push的数据处理放到子线程中进行
 * 
 */
class NotificationPushTask implements Runnable {

    final PushGetuiReceiver receiver;

    /**
     * Used for parsing, for the settings and version lookups, and for fetching the
     * NotificationManager.
     */
    final Context context;

    /**
     * Raw JSON text of the push; it is parsed only when run() executes.
     */
    final String response;

    NotificationPushTask(PushGetuiReceiver receiver, Context context, String response) {
        this.receiver = receiver;
        this.context = context;
        this.response = response;
    }

    @Override
    public void run() {
        try {

            // 首先进行json的解析
            PushConfigLoader loader = new PushConfigLoader();
            NotificationData notificationBarPush = loader.parseNotificationPush(
                    context, response);
            // parseNotificationPush returns null when the text is not a JSON object or when any
            // field fails to parse.
            if (notificationBarPush == null) {
                Log.d("tk log", "notificationBarPush is null!");
            } else {

                // 1、进行后台控制
                if (AppSettings.isAppInForeground(context)
                        && !notificationBarPush.isRead()) {
                    // The push is skipped while the app is in the foreground, unless the payload
                    // set isRunningPush (read back through isRead()).
                    Log.d("tk log", "Pomelo is running!");
                } else if (TextUtils.isEmpty(notificationBarPush.getTitle())
                        || TextUtils.isEmpty(notificationBarPush
                                .getContent())) {
                    Log.d("tk log", "Title or Content can not be empty!");
                } else if (notificationBarPush.isEnabled()
                        && !AppSettings
                                .isDebug(context)) {
                    // A payload flagged debug is shown only when AppSettings reports a debug
                    // build.
                    Log.d("tk log", "Debug test!");
                } else {

                    // 2、进行语言过滤
                    String lang = notificationBarPush.getLinkUrl();
                    // 首先获取本地的语言类型
                    Locale locale = Locale.getDefault();
                    // Every non-Chinese locale falls back to "en". A Chinese locale uses its full
                    // tag, rewritten for Taiwan and mainland: zh_CN becomes "zh-cn", while zh_HK
                    // stays "zh_HK".
                    String language = "en";

                    if (TextUtils.equals(locale.getLanguage(), "zh")) {
                        language = locale.toString();
                        if (TextUtils.equals(language, "zh_TW")) {
                            language = "zh-tw";
                        } else if (TextUtils.equals(language, "zh_CN")) {
                            language = "zh-cn";
                        }
                    }
                    // The payload's language field (stored through setLinkUrl) must be present and
                    // must contain the device tag as a substring. For example, "en,zh-cn" passes
                    // on a zh_CN device and on an English device, but fails on zh_TW because
                    // "zh-tw" is absent.
                    if (TextUtils.isEmpty(lang)
                            || !TextUtils.isEmpty(lang)
                            && !lang.contains(language)) {
                        Log.d("tk log", "language not contains!");
                    } else {

                        // 3、进行版本控制
                        if (!notificationBarPush.getAudience().equals("all")) {
                            // Audience "all" skips this check. ">=" needs the app version at or
                            // above the tag, "<" needs it below, and any other value rejects the
                            // push. For example, tag "2.0" with ">=" passes on 2.1 and fails on
                            // 1.9.
                            String versionName = AppVersions
                                    .getVersionName(context);
                            String versionNumber = notificationBarPush.getTag();
                            if (notificationBarPush.getAudience().equals(">=")) { // 大于等于
                                // A missing version number fails the comparison rather than
                                // matching every version.
                                if (TextUtils.isEmpty(versionNumber)
                                        || AppVersions.compareVersion(
                                                versionName, versionNumber) < 0) {
                                    Log.d("tk log",
                                            "version more than and equal not matching!");
                                    return;
                                }
                            } else if (notificationBarPush.getAudience().equals(
                                    "<")) { // 小于
                                if (TextUtils.isEmpty(versionNumber)
                                        || AppVersions.compareVersion(
                                                versionName, versionNumber) >= 0) {
                                    Log.d("tk log",
                                            "version less than not matching!");
                                    return;
                                }
                            } else {
                                Log.d("tk log", "VersionControl error!");
                                return;
                            }
                        }

                        // 4、进行sdk版本控制
                        if (!notificationBarPush.getChannel().equals("all")) {
                            // 获取手机的系统版本号
                            String sdkVersion = android.os.Build.VERSION.RELEASE;
                            // Same three-way rule as the app version check, but it compares
                            // Build.VERSION.RELEASE (for example "9") against the payload's sdk
                            // value held in extraData. Channel "all" skips the check.
                            String sdkNumber = notificationBarPush.getExtraData();
                            if (notificationBarPush.getChannel().equals(">=")) { // 大于等于
                                if (TextUtils.isEmpty(sdkNumber)
                                        || AppVersions.compareVersion(
                                                sdkVersion, sdkNumber) < 0) {
                                    Log.d("tk log",
                                            "sdk more than and equal not matching!");
                                    return;
                                }
                            } else if (notificationBarPush.getChannel().equals(
                                    "<")) { // 小于
                                if (TextUtils.isEmpty(sdkNumber)
                                        || AppVersions.compareVersion(
                                                sdkVersion, sdkNumber) >= 0) {
                                    Log.d("tk log",
                                            "sdk less than not matching!");
                                    return;
                                }
                            } else {
                                Log.d("tk log", "SdkControl error!");
                                return;
                            }
                        }

                        // 5、进行机型过滤
                        String model = android.os.Build.MODEL;
                        // 获取推送指定的手机型号
                        String mode = notificationBarPush.getGroupKey();
                        // An empty model field matches every device; otherwise Build.MODEL must
                        // equal it, ignoring case.
                        if (!TextUtils.isEmpty(mode)
                                && !model.equalsIgnoreCase(mode)) {
                            Log.d("tk log", "model not contains!");
                        } else {
                            // 上述条件都满足之后，进行通知栏推送的弹出
                            Log.d("tk log", "notification!");
                            NotificationManager notificationManager = (NotificationManager) context
                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationHelper.showCompatNotification(
                                    notificationManager, context,
                                    notificationBarPush);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches both parse errors and runtime failures inside the checks, so run() ends
            // quietly.
            Log.d("tk log", "Exception!");
            e.printStackTrace();
        }
    }
}
