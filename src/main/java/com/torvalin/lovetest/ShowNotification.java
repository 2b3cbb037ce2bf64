/*
 * Runs as a background WorkManager job that posts one randomly picked notification, then records
 * which one it was. doWork builds a launch intent for MainActivity and wraps it in a
 * PendingIntent. It then picks an index shared by two parallel string arrays for the title and
 * body, and posts the notification under a fixed id. Last, it stores the index in app config,
 * sends it with the cached language as an analytics event, and reports success.
 */
package com.torvalin.lovetest;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.amplitude.api.Amplitude;
import com.teldavo.core.MainActivity;
import com.teldavo.screennavigation.CITCoreActivity;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowNotification extends Worker {

    /**
     * Called by WorkManager with the parameters it supplies; the worker keeps no fields of its
     * own.
     */
    public ShowNotification(
            @NonNull Context context,
            @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Calendar calendar = Calendar.getInstance();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context, and with
        // CLEAR_TASK any existing task stack is replaced, so a tap opens a fresh MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("Notification", "Clicked");
        intent.setPackage("com.torvalin.lovetest");
        intent.setAction(Intent.ACTION_MAIN);

        //Pending intent to handle launch of Activity in intent above
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent resultPendingIntent = null;
        // From Android 12 (S) a PendingIntent must declare its mutability, so the immutable flag
        // is set there; older versions pass no flags.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        }

        // nextInt(19) yields 0 to 18 inclusive, so notification_title and notification_body must
        // each hold at least 19 entries, and one index pairs a title with its body.
        int notificationNumber = new Random().nextInt(19);

        // On Android 8 and later a channel with the id "Love_Test" must already exist for the
        // notification to appear.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),
                                                                        "Love_Test");
        notificationBuilder.setSmallIcon(R.drawable.heart);
        notificationBuilder.setContentTitle(getApplicationContext().getResources()
                .getStringArray(R.array.notification_title)[notificationNumber]);
        notificationBuilder.setContentText(getApplicationContext().getResources()
                .getStringArray(R.array.notification_body)[notificationNumber]);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationBuilder.setContentIntent(resultPendingIntent);
        // The notification is removed as soon as the user taps it.
        notificationBuilder.setAutoCancel(true);

        // With the fixed id 9, each run replaces any earlier notification from this worker instead
        // of stacking a new one.
        NotificationManagerCompat.from(getApplicationContext())
                .notify(9, notificationBuilder.build());

        if (null != getApplicationContext()) {
            CITCoreActivity.setConfigValue(getApplicationContext(), "notification_number", String.valueOf(notificationNumber), false);
            JSONObject notificationProp = new JSONObject();
            try {
                // NotificationLanguage joins the cached language value and the index, so language
                // "en" with index 7 gives "en7".
                notificationProp.put("Notification", String.valueOf(notificationNumber))
                        .put("NotificationLanguage", (CITCoreActivity.getCachedConfigValue(getApplicationContext(),"language") + notificationNumber))
                        .put("Language", CITCoreActivity.getCachedConfigValue(getApplicationContext(),"language"));
            } catch (JSONException e) {
                // On a JSON error the event is still logged below with whatever properties were
                // already added.
                System.err.println("Invalid JSON");
                e.printStackTrace();
            }
            Amplitude.getInstance().logEvent("Notification", notificationProp);

        }

        // Success is returned in every case, so WorkManager never retries this run.
        return ListenableWorker.Result.success();
    }
}
