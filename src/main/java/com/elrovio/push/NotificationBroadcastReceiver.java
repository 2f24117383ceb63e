/*
 * Drives the app's scheduled local push notifications from two broadcast actions. A
 * PushNotification broadcast is raised by the alarm that scheduleAlarm sets, and it starts a
 * NotificationCheckTask on a background thread; that task decides whether to show the stored
 * notification and then arms the next alarm. A ClickNotification broadcast is sent by the posted
 * notification's content intent, and it reads the stored notification back from
 * NotificationStorage and performs its action. State passes between these steps only through
 * NotificationStorage, never through intent extras.
 */
package com.elrovio.push;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrovio.pomelo.MainActivity;
import com.elrovio.pomelo.R;
import com.elrovio.pomelo.WebActivity;
import com.elrovio.utils.FileDownloader;
import com.elrovio.utils.ToastUtils;
import com.elrovio.utils.ThreadUtils;

import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    /**
     * Runs the check on a background runnable because the check loads the push list, so that work
     * stays off the thread onReceive runs on.
     */
    private void scheduleCheck(final Context context){
        ThreadUtils.runInBackground(new NotificationCheckTask(this, context));
    }

    /**
     * The seconds argument is used as minutes: it becomes milliseconds through *60*1000. If now
     * plus that delay lands after 20:00 and before 10:00 the next day (minute 2040), the minutes
     * from now until that 10:00 are added on top. For example, at 19:00 with 120 the target is
     * 1260, so 900 is added and the alarm fires 1020 minutes later.
     */
    public static void scheduleAlarm(Context context, int seconds) {
        Date now = new Date(System.currentTimeMillis());
        int alarmSeconds = seconds;
        int target = now.getHours() * 60 + now.getMinutes() + seconds;
        if (target > 20*60 && target < 34*60){
            alarmSeconds += 34*60-now.getHours()*60-now.getMinutes();
        }
        Date nextTime = new Date(System.currentTimeMillis()+alarmSeconds*60*1000);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time even while the device sleeps. Request code 0 and the
        // same package-restricted intent make every call match one PendingIntent, so AlarmManager
        // replaces the alarm already set with it instead of adding another.
        am.set(AlarmManager.RTC_WAKEUP,nextTime.getTime(),
                PendingIntent.getBroadcast(context,0,
                        new Intent("com.elrovio.pomelo.PushNotification").setPackage(context.getPackageName()),0));
    }

    /**
     * Acts on the notification saved by NotificationHelper, not on the clicked intent. Nothing
     * happens if none is stored. Otherwise the notification is first dismissed by id, and then
     * actionType picks the action; types other than 1 to 4 are only dismissed.
     */
    private void handleClick(Context context) {
        NotificationData notification = NotificationStorage.loadNotification(context);
        if (notification != null){
            ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notification.getId());
            switch (notification.getActionType()){
                case 1:{
                    Intent ni = new Intent(context, MainActivity.class);
                    // NEW_TASK is required to start an activity from a receiver context. CLEAR_TOP
                    // brings an existing MainActivity forward, with the extras marking the launch
                    // as coming from a notification.
                    ni.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ni.putExtra("notification",true);
                    ni.putExtra("action_parameter",notification.getActionParam());
                    context.startActivity(ni);
                }
                break;
                case 2:{
                    String url = notification.getActionParam();
                    // The file name is the text after the last slash, so a/b/app.apk gives
                    // app.apk. With no slash, lastIndexOf returns -1 and the whole URL becomes the
                    // name.
                    String name = url.substring(url.lastIndexOf("/") + 1, url.length());
                    if (url.endsWith(".apk")){
                        // Only .apk downloads get an install receiver attached; any other file is
                        // only downloaded.
                        FileDownloader.enqueueSystemDownload(context.getApplicationContext(),url,name,new FileDownloader.DownloadInStallBroadcastReceiver());
                    }else {
                        FileDownloader.enqueueSystemDownload(context.getApplicationContext(),url,name,null);
                    }
                    ToastUtils.showToast(context, R.string.app_update_yes);
                }
                break;
                case 3:{
                    Intent ni = new Intent(context, WebActivity.class);
                    ni.putExtra("url", notification.getActionParam());
                    ni.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(ni);
                }
                break;
                case 4:{
                    Intent ni = new Intent();
                    // Here actionParam is a fully qualified activity class name, resolved inside
                    // this app's package.
                    ni.setClassName(context, notification.getActionParam());
                    ni.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(ni);
                }
                break;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            if ("com.elrovio.pomelo.PushNotification".equals(intent.getAction())){
                scheduleCheck(context);
            }else if ("com.elrovio.pomelo.ClickNotification".equals(intent.getAction())){
                handleClick(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
