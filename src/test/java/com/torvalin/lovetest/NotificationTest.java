/*
 * Drives the app under Robolectric to check its two notification paths. A returning user's start
 * posts notification 9 on the Love_Test channel; its title and text come from the string arrays at
 * the stored notification_number, and a tap on it opens MainActivity. A reminder built with
 * Alarm.AlarmBuilder fires through AlarmReceiver into AlarmActivity, which shows the reminder's
 * title, message and time. Posted notifications, scheduled alarms and started activities are all
 * read back through Robolectric shadows.
 */
package com.torvalin.lovetest;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.teldavo.core.MainActivity;
import com.teldavo.reminder.Alarm;
import com.teldavo.reminder.AlarmActivity;
import com.teldavo.reminder.AlarmReceiver;
import com.teldavo.screennavigation.CITCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void startedAppRunsDailyWorkerThatPostsNotificationOpeningMainActivity() {
        MainActivity activity = AppTestSupport.start(true);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The predicate turns true only once the worker has posted id 9, so the channel and texts
        // below are read after that.
        AppTestSupport.idleUntil(() -> shadowOf(manager).getNotification(9) != null); // WorkManager runs it on its own thread
        Notification notification = shadowOf(manager).getNotification(9);
        assertNotNull(notification);
        assertEquals("Love_Test", notification.getChannelId());

        // The config value is stored as text, so it is parsed before it indexes both arrays.
        // Titles and bodies share the index, so 3 picks the fourth title and the fourth body.
        int index = Integer.parseInt(CITCoreActivity.getConfigValue(activity, "notification_number"));
        String[] titles = activity.getResources().getStringArray(R.array.notification_title);
        String[] bodies = activity.getResources().getStringArray(R.array.notification_body);
        assertEquals(titles[index], notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(bodies[index], notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent gives back the Intent wrapped in the PendingIntent, so its target and
        // extras can be read without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Clicked", tap.getStringExtra("Notification"));
    }

    @Test
    public void firedReminderOpensAlarmActivityWithItsTitleAndMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setAlarm(false) returns the request code, which is compared below with the request_code
        // extra of the started AlarmActivity.
        int code = new Alarm.AlarmBuilder(app).setIdentifier("7").setDateTime("2030-01-01 09:30", "yyyy-MM-dd HH:mm")
                .setTitle("Anniversary").setMessage("Buy flowers").setAlarmTime(Alarm.ALARM_TIME.AT_TIME_OF_EVENT)
                .build().setAlarm(false);

        // The next scheduled alarm is the one just set, and its operation PendingIntent carries
        // the intent the receiver is given.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Robolectric delivers no explicit broadcast to a manifest receiver without a matching action: hand the alarm's own intent over
        new AlarmReceiver().onReceive(app, shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(code, started.getIntExtra("request_code", -1));
        // Building the activity from the started intent hands it the same extras, and setup() runs
        // it through create to resume so its views are filled.
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
        assertEquals("Anniversary", ((TextView) alarm.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Buy flowers", ((TextView) alarm.findViewById(R.id.txtMessage)).getText().toString());
        // The time is shown on a 12-hour clock with a marker, so 09:30 from the date string reads
        // 09:30 AM.
        assertEquals("09:30 AM", ((TextView) alarm.findViewById(R.id.txtTime)).getText().toString());
    }
}
