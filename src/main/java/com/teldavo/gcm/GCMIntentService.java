/*
 * Runs push-message work off the main thread: each queued intent is wrapped in a new
 * PushNotificationHandler and processed, one at a time, on the IntentService worker thread. On
 * Android O and later, creation first registers a silent notification channel and promotes the
 * service to the foreground before any intent is handled.
 */
package com.teldavo.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import logging.Logger;

public class GCMIntentService extends IntentService {

    @Override
    public final void onCreate() {
        super.onCreate();
        Logger.d("PUSH", "OnCreate of messgae");
        // NotificationChannel exists only from API 26, so older devices skip the channel and
        // foreground promotion entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "cit_channel_01";
            String channelName = "FCM service running";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            // Clearing sound and vibration keeps this always-present status notification silent.
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setContentTitle("FCM ");
            notificationBuilder.setContentText("FCM service running");
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
            notificationBuilder.setVibrate(null);
            Notification notification = notificationBuilder.build();
            int notificationId = 153;
            // The id must be nonzero; reusing 153 updates the same notification instead of adding
            // another.
            startForeground(notificationId, notification);
        }
    }

    public GCMIntentService() {
        // The name labels the worker thread that runs onHandleIntent.
        super("GCMIntentService");
    }

    @Override
    public final void onHandleIntent(final Intent intent) {
        Logger.d("PUSH", "on Handle intent");
        // A fresh handler per intent keeps no state between messages.
        final PushNotificationHandler pushHandler = new PushNotificationHandler(this,intent);
        pushHandler.process();
    }

}
