/*
 * Routes each incoming push message to a background handler chosen by platform level. On API 21
 * and above it enqueues the message's extras as work for a JobIntentService. It prefers a subclass
 * at com.fcm.FCMJobIntentServiceCustomCode when the app ships one, and otherwise uses
 * FCMJobIntentService. On older levels it starts a service the same way, preferring
 * com.fcm.FCMIntentServiceCustomCode over GCMIntentService. The receiver does no parsing itself;
 * the chosen service reads the copied extras.
 */
package com.teldavo.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.JobIntentService;

import logging.Logger;

/**
 * A broadcast receiver that hands incoming push messages to the push handling service.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public final void onReceive(final Context context, final Intent intent) {

        boolean isJobServiceAvailable = false;

        Logger.d("PUSH", "message received");

        // JobIntentService work is used only from API 21 (LOLLIPOP); below that the message goes
        // to a plain started service instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isJobServiceAvailable = true;
        }
            if (isJobServiceAvailable) {
                Class serviceClass;
                try {
                    //define your subclass here
                    serviceClass = Class.forName("com.fcm.FCMJobIntentServiceCustomCode");
                } catch (ClassNotFoundException e) {
                    Log.i("FCMReceiver", "You can create your custom class to handle FCM notification custom. Class absolute path must be com.fcm.FCMJobIntentServiceCustomCode.java and it must be extends with FCMJobIntentService.");
                    serviceClass = FCMJobIntentService.class;
                }
                Intent service = new Intent(context, serviceClass);
                // Copying the broadcast's extras is how the push payload reaches the service; with
                // no intent or no extras the work intent is empty, and
                // PushNotificationHandler.process() returns at once on empty extras.
                if (intent != null && intent.getExtras() != null) {
                    service.putExtras(intent.getExtras());
                }
                Class jobServiceClass;
                try {
                    // The same reflective lookup is repeated, so the component always names the
                    // class that the work intent already targets.
                    jobServiceClass = Class
                            .forName("com.fcm.FCMJobIntentServiceCustomCode");
                } catch (ClassNotFoundException e2) {
                    Log.i("FCMReceiver", "You can create your custom class to handle FCM notification custom. Class absolute path must be com.fcm.FCMJobIntentServiceCustomCode.java and it must be extends with FCMJobIntentService.");
                    jobServiceClass = FCMJobIntentService.class;
                }
                ComponentName component = new ComponentName(context, jobServiceClass);
                // Job ID 1000 is passed on every enqueue; JobIntentService expects one fixed ID
                // per service component.
                JobIntentService.enqueueWork(context, component, 1000, service);
            } else {
                Class serviceClass;
                try {
                    //define your subclass here
                    serviceClass = Class.forName("com.fcm.FCMIntentServiceCustomCode");
                } catch (ClassNotFoundException e) {
                    Log.i("FCMReceiver", "You can create your custom class to handle FCM notification custom. Class absolute path must be com.fcm.FCMIntentServiceCustomCode.java and it must be extends with GCMIntentService.");
                    serviceClass = GCMIntentService.class;
                }
                Intent startServiceIntent = new Intent(context, serviceClass);
                if (intent != null && intent.getExtras() != null) {
                    startServiceIntent.putExtras(intent.getExtras());
                }
                context.startService(startServiceIntent);
            }
	}
	
}
