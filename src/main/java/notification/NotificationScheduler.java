// Local notifications of the local web services: schedules one as a com.teldavo.reminder.Alarm, and cancels the alarms matching conditions.
package notification;

import com.teldavo.reminder.Alarm;
import com.teldavo.screennavigation.CITCoreActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

import app.query.QueryBuilder;
import logging.Logger;

public class NotificationScheduler {
    public CITCoreActivity activity;

    public NotificationScheduler(CITCoreActivity activity) {
        this.activity = activity;
    }

    /** Schedules a notification with title and message at fireDate (in dateFormat); a repeatInterval above 0 repeats it weekly. */
    public void schedule(String title, String message, String badge, String id, String fireDate, String dateFormat, String sound, JSONObject variables, int repeatInterval) {
        try {
            Alarm alarm = new Alarm.AlarmBuilder(activity)
                    .setIdentifier(id)
                    .setDateTime(fireDate, dateFormat)
                    .setTitle(title)
                    .setMessage(message)
                    .setAssetPath(sound)
                    .setWeeklyRepeating(repeatInterval > 0)
                    .setAlarmTime(Alarm.ALARM_TIME.AT_TIME_OF_EVENT)
                    .build();
            alarm.setAlarm(false);
        } catch (Exception e) {
            Logger.error("NotificationScheduler#schedule", "" + e.getMessage());
        }
    }

    /** Cancels every scheduled alarm whose code / title / message satisfy the conditions ("all" or "any"). */
    public void cancel(JSONArray conditions, String satisfy, QueryBuilder evaluator) {
        for (Alarm alarm : Alarm.getAlarmsList(activity)) {
            if (alarm == null) {
                continue;
            }
            LinkedHashMap<String, Object> values = new LinkedHashMap<>();
            values.put("code", String.valueOf(alarm.requestCode));
            values.put("title", alarm.getTitle());
            values.put("message", alarm.getMessage());
            if (evaluator == null || evaluator.checkConditions(conditions, values, satisfy)) {
                alarm.cancel();
            }
        }
    }
}
