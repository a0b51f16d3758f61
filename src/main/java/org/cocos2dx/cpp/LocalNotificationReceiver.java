/*
 * Turns an alarm broadcast into a posted notification. It reads the id and message extras, makes
 * sure the channel exists on Android 8.0 and later, and builds a notification whose tap opens
 * AppActivity through a pending intent keyed by the same id.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.cocos2dx.jamms.For.you.R;

/**
 * Receives the alarm that AppActivity.push schedules and posts its message as a notification under
 * the alarm's notification id, so a later push with the same id replaces it. Tapping it opens
 * AppActivity.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "local_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id falls back to 0, so all such alarms share and replace one notification.
        int notificationId = intent.getIntExtra("notification_id", 0);
        String message = intent.getStringExtra("message");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists only updates its name, so this can safely run
            // on every broadcast.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The notification id doubles as the request code, and FLAG_UPDATE_CURRENT keeps one
        // pending intent per id.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
                new Intent(context, AppActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(notificationId, builder.build());
    }
}
