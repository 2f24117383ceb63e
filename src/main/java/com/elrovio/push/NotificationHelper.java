/*
 * Posts a NotificationData to the status bar in one of two forms: a Notification with a custom
 * RemoteViews layout, or one built with NotificationCompat.Builder. Both methods follow the same
 * order: pick the sound and vibration defaults, decrement remainingCount and persist the data,
 * attach a click broadcast, then notify under the data's id. Because the data is persisted before
 * posting, the click handler, which reads NotificationStorage rather than the intent, acts on this
 * exact notification.
 */
package com.elrovio.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.elrovio.pomelo.R;

import java.io.Serializable;

public class NotificationHelper implements Serializable {
    /**
     * Returns quietly when the manager or context is null, while data itself is read without a
     * check. Title, content and image are applied only when non-empty, so the layout's own
     * contents show otherwise.
     */
    public static void showNotification(NotificationManager notiMan, Context context, NotificationData data) {
        if (notiMan == null || context == null) {
            return;
        }

        String ticker = !TextUtils.isEmpty(data.getContent()) ? data.getContent() : "";
        // Uses the legacy constructor, which sets the icon, ticker text and post time directly.
        Notification noti = new Notification(R.drawable.icon, ticker, System.currentTimeMillis());
        switch (data.getSoundType()) {
            case 1:
                noti.defaults |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
                break;
            case 2:
                noti.defaults |= Notification.DEFAULT_SOUND;
                break;
            case 3:
                noti.defaults |= Notification.DEFAULT_VIBRATE;
                break;
        }
        // Counting down here lets the check task retire the notification after its allowed number
        // of showings.
        data.setRemainingCount(data.getRemainingCount() - 1);
        NotificationStorage.saveNotification(context, data);

        Intent notiClick = new Intent("com.elrovio.pomelo.ClickNotification").setPackage(context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT makes both methods share one PendingIntent. The
        // intent carries no extras because the click handler reads the stored notification
        // instead.
        noti.contentIntent = PendingIntent.getBroadcast(context, 0, notiClick, PendingIntent.FLAG_UPDATE_CURRENT);
        noti.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        if (!TextUtils.isEmpty(data.getTitle())) {
            noti.contentView.setTextViewText(R.id.notification_title, data.getTitle());
        }

        if (!TextUtils.isEmpty(data.getContent())) {
            noti.contentView.setTextViewText(R.id.notification_content, data.getContent());
        }

        if (!TextUtils.isEmpty(data.getImagePath())) {
            noti.contentView.setImageViewBitmap(R.id.notification_image, BitmapFactory.decodeFile(data.getImagePath()));
        }
        // Posting under the same id replaces any earlier notification shown with that id.
        notiMan.notify(data.getId(), noti);
    }

    public static void showCompatNotification(NotificationManager notiMan, Context context, NotificationData data) {
        if (notiMan == null || context == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        if (!TextUtils.isEmpty(data.getTitle())) {
            builder.setContentTitle(data.getTitle());
        }
        if (!TextUtils.isEmpty(data.getContent())) {
            builder.setContentText(data.getContent());
        }
        if (!TextUtils.isEmpty(data.getImagePath())) {
            // With an image, the builder gets a large icon but no small icon; noti.icon is then
            // set on the built object in every case.
            builder.setLargeIcon(BitmapFactory.decodeFile(data.getImagePath()));
        } else {
            builder.setSmallIcon(R.drawable.icon);
        }
        String ticker = !TextUtils.isEmpty(data.getContent()) ? data.getContent() : "";

        // getNotification is the builder's older name for build. The ticker, icon and time are set
        // on the result afterwards.
        Notification noti = builder.getNotification();
        noti.tickerText = ticker;
        noti.icon = R.drawable.icon;
        noti.when = System.currentTimeMillis();

        switch (data.getSoundType()) {
            case 1:
                noti.defaults |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
                break;
            case 2:
                noti.defaults |= Notification.DEFAULT_SOUND;
                break;
            case 3:
                noti.defaults |= Notification.DEFAULT_VIBRATE;
                break;
        }
        // The same decrement-and-save step as in showNotification, placed before the notification
        // is posted.
        data.setRemainingCount(data.getRemainingCount() - 1);
        NotificationStorage.saveNotification(context, data);

        Intent notiClick = new Intent("com.elrovio.pomelo.ClickNotification").setPackage(context.getPackageName());
        noti.contentIntent = PendingIntent.getBroadcast(context, 0, notiClick, PendingIntent.FLAG_UPDATE_CURRENT);
        notiMan.notify(data.getId(), noti);
    }
}
