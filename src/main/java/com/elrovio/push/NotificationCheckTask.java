/*
 * Runs one scheduling step for the local push. Outside 10:00 to 20:00 it only sets the next alarm
 * for 10:00. Inside those hours it fetches the current push list, decides which notification to
 * keep, and shows that notification once enough time has passed since the last showing. The last
 * showing time, the kept notification and the retired ids live in NotificationStorage, which this
 * task reads and updates. Each path through the try block ends with a
 * NotificationBroadcastReceiver.scheduleAlarm call, which keeps the chain of alarms going.
 */
package com.elrovio.push;

import android.app.NotificationManager;
import android.content.Context;

import com.elrovio.pomelo.AppSettings;
import com.elrovio.pomelo.util.LocaleUtils;
import com.elrovio.utils.AppVersions;

import java.util.Date;
import java.util.List;

class NotificationCheckTask implements Runnable {
    final NotificationBroadcastReceiver receiver;
    final Context context;

    NotificationCheckTask(NotificationBroadcastReceiver receive, Context context) {
        this.receiver = receive;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            Date now = new Date(System.currentTimeMillis());
            // Before 10:00 the delay is the minutes left until 10:00, so 08:15 gives 2*60-15 =
            // 105.
            if (now.getHours() < 10) {
                NotificationBroadcastReceiver.scheduleAlarm(context, (10 - now.getHours()) * 60 - now.getMinutes());
            } else if (now.getHours() >= 20) {
                // From 20:00 the target is hour 34 of today. At 21:30 this gives 13*60-30 = 750
                // minutes, which lands exactly on minute 2040, so scheduleAlarm adds nothing more.
                NotificationBroadcastReceiver.scheduleAlarm(context, (34 - now.getHours()) * 60 - now.getMinutes());//明天10点
            } else {
                PushConfigLoader loader = new PushConfigLoader();
                List<NotificationData> list = loader.loadPushList(context, AppSettings.getPushUrl(context),
                        LocaleUtils.getLocale(context), AppVersions.getVersionCode(context));
                NotificationData saveNotification = NotificationStorage.loadNotification(context);
                // The stored notification survives only if the fresh list still holds its id. That
                // entry is removed from the list, so list.get(0) below picks a different one. The
                // loop breaks right after the remove, so the for-each iterator is never advanced
                // over the changed list.
                if (saveNotification != null && list != null && !list.isEmpty()) {//检查是否需要替换
                    boolean needReplaceNotification = true;
                    for (NotificationData pushMessage : list) {
                        if (pushMessage.getId() == saveNotification.getId()) {
                            list.remove(pushMessage);
                            needReplaceNotification = false;
                            break;
                        }
                    }

                    // A stored notification that is missing from the list, or that has no showings
                    // left, is retired. Its id is recorded in the notification id list and it is
                    // dropped, so the first list entry takes its place.
                    if (needReplaceNotification || saveNotification.getRemainingCount() < 1) {//替换掉
                        NotificationStorage.addNotificationId(context, saveNotification.getId());
                        saveNotification = null;
                    }
                }
                if (list != null && !list.isEmpty()) {
                    if (saveNotification == null) {
                        saveNotification = list.get(0);
                    }
                    Date notificationDate = new Date(NotificationStorage.getNotificationTime(context));
                    // A stored time later than now, for example after the clock was set back,
                    // restarts the two-hour count from now.
                    if (now.before(notificationDate)) {//上次计算时间晚于本次，重新计时
                        NotificationStorage.saveNotificationTime(context, now.getTime());
                        NotificationBroadcastReceiver.scheduleAlarm(context, 2 * 60);
                    } else {
                        // Counts whole minutes since the last showing. With no stored time the
                        // default 0 is used, so this becomes the minutes since the epoch and the
                        // two-hour gate passes.
                        int duration = (int) ((now.getTime() - NotificationStorage.getNotificationTime(context)) / 60000);
                        // Showings are at least two hours apart, and after that the notification's
                        // own delayMinutes must also have elapsed. For example, 150 minutes since
                        // the last showing with a delay of 180 gives -30 and an alarm in 30
                        // minutes; with a delay of 60 the notification is shown.
                        if (duration >= 2 * 60) {//已经连续过去2小时了
                            int reduceDuration = duration - (int) saveNotification.getDelayMinutes();
                            if (reduceDuration < 0) {
                                NotificationBroadcastReceiver.scheduleAlarm(context, -reduceDuration);
                            } else {
                                long remainingMills = now.getTime() - NotificationStorage.getNotificationTime(context) - saveNotification.getDelayMinutes() * 60 * 1000;
                                if (remainingMills < 0) {
                                    NotificationBroadcastReceiver.scheduleAlarm(context, (int) (Math.abs(remainingMills) / 60000));
                                } else {
                                    NotificationManager notiMan = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // showNotification also decrements remainingCount and saves
                                    // the notification, so the next run sees the lower count.
                                    NotificationHelper.showNotification(notiMan, context, saveNotification);

                                    NotificationBroadcastReceiver.scheduleAlarm(context, 2 * 60);
                                    // Recording now as the last showing time makes the next run
                                    // measure its two hours from this point.
                                    NotificationStorage.saveNotificationTime(context, now.getTime());
                                }
                            }
                        } else {
                            // Under two hours, the alarm waits out the rest: 45 minutes since the
                            // last showing gives an alarm in 75.
                            NotificationBroadcastReceiver.scheduleAlarm(context, 2 * 60 - duration);
                        }
                    }
                } else {
                    // With no list or an empty one, the check runs again in two hours.
                    NotificationBroadcastReceiver.scheduleAlarm(context, 2 * 60);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
