/*
 * Schedules reminder alarms with the Android AlarmManager and keeps each alarm's state in shared
 * preferences, under keys suffixed with an integer request code. An alarm is made either through
 * AlarmBuilder, whose build passes its values to the constructor that parses the start date and
 * picks the request code, or rebuilt from preferences by getAlarm. setAlarm works out the trigger
 * time, sets a wake-up broadcast to AlarmReceiver and writes every field back. After a firing,
 * stopAlarm either reschedules for the next selected weekday or marks the alarm inactive, while
 * snoozeAlarm sets a short-delay broadcast under the same request code. cancel removes the pending
 * broadcast and resets the status, count and snooze keys.
 */
package com.teldavo.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.SortedSet;

public class Alarm {
    private String title;
    /**
     * Event time in epoch milliseconds, before the "before event" offset that setAlarm subtracts.
     */
    private long time;
    /**
     * isDateTime becomes true once setDateTime has parsed a date, and from then on setTime leaves
     * time alone.
     */
    private boolean status = true, repeating, isReminder, isDateTime;
    private String strTime, timeFormat;
    private long snoozeTime;
    /**
     * Number of snoozes since the last scheduling. It is loaded from and saved to
     * "pref_snooze_count_<requestCode>".
     */
    int snoozeCount = 0;
    private int snoozeDuration;
    /**
     * Used as the PendingIntent request code, as the "request_code" extra and as the suffix of
     * every preference key for this alarm.
     */
    public int requestCode;
    private Context context;
    private String message, daysString, assetPath, action;
    /**
     * Reference moment from which setAlarm searches for the next selected weekday. stopAlarm sets
     * it to just after now so the slot that just fired is passed over.
     */
    private long lastTime = 0;
    private boolean isSnooze = false;
    private SortedSet<Integer> days;
    /**
     * Number of times setAlarm has scheduled the alarm in the current weekly cycle.
     * saveSharedPreferences increments it, and stopAlarm compares it with days.size().
     */
    public int count;
    private String id;
    private ALARM_TIME alarmTime;
    /**
     * Millisecond offset matching alarmTime, set only by getAlarm; for example, ONE_HOUR_BEFORE
     * gives 3,600,000.
     */
    long timeDifference;

    private Alarm() {
    }


    public String getAssetPath() {
        return assetPath;
    }

    /**
     * Setters run in this order and init comes last. setDateTime throws before any preference is
     * read if the date string or format is empty or cannot be parsed, and init needs context and
     * id already set.
     */
    public Alarm(Context context, String id, long time, String strTime, String timeFormat, ALARM_TIME alarmTime, SortedSet<Integer> days, boolean repeating, String title, String message, int snoozeTime, String action, String assetPath) throws ParseException, IllegalArgumentException {
        this();
        this.context = context;
        this.id = id;
        setDays(days);
        setDateTime(strTime, timeFormat);
        setRepeating(repeating);
        setAction(action);
        setTitle(title);
        setMessage(message);
        setSnoozeDuration(snoozeTime);
        setAssetPath(assetPath);
        setAlarmTime(alarmTime);
        init();
    }

    /**
     * If id is not a decimal integer (for example null or "abc"), the request code becomes the
     * last saved code plus one; for example, "pref_last_req" = 7 gives 8. The stored snooze flag
     * and snooze count for that code are then reloaded. count starts at zero because setAlarm
     * reads the real value from preferences.
     */
    private void init() throws NumberFormatException {
        try {
            requestCode = Integer.parseInt(id);
        } catch (Exception e) {
            requestCode = SharedPreferenceUtils.getPreference(context, "pref_last_req", 0) + 1;
        }
        isSnooze = SharedPreferenceUtils.getPreference(context, "pref_is_snooze_" + requestCode, isSnooze);
        snoozeCount = SharedPreferenceUtils.getPreference(context, "pref_snooze_count_" + requestCode, snoozeCount);
        count =0;
    }

    void setSnoozeTime(long snoozeTime) {
        this.snoozeTime = snoozeTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    void setSnoozeCount(int snoozeCount) {
        this.snoozeCount = snoozeCount;
    }

    void setIsSnooze(boolean isSnooze) {
        this.isSnooze = isSnooze;
    }

    public boolean isSnooze() {
        return isSnooze;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    public void setSnoozeDuration(int snoozeDuration) {
        // Clamps the duration to the range 3 to 30 minutes; for example, 0 becomes 3, 45 becomes
        // 30 and 10 stays 10.
        snoozeDuration = snoozeDuration < 3 ? 3 : snoozeDuration > 30 ? 30 : snoozeDuration;
        this.snoozeDuration = snoozeDuration;
    }

    public void setAssetPath(String assetPath) {
        // An empty or null path falls back to the bundled tone name.
        this.assetPath = Utils.isEmpty(assetPath) ? "alarm_tone.mp3" : assetPath;
    }

    /**
     * Builds the comma-separated form that is saved to preferences. A set printing as "[2, 4, 6]"
     * loses its brackets and spaces and becomes "2,4,6". A null set leaves daysString as it was.
     */
    public void setDays(SortedSet<Integer> days) {
        this.days = days;
        if (days != null) {
            daysString = days.toString();
            daysString = daysString.substring(1, this.daysString.length() - 1);
            daysString = daysString.replaceAll(" ", "");
        }
    }

    /**
     * Only takes effect when no date string was parsed, which is the case for alarms rebuilt by
     * getAlarm. A stored value of 0 means "five minutes from now".
     */
    public void setTime(long time) {
        if (!isDateTime) {
            this.time = time == 0 ? System.currentTimeMillis() + (1000 * 60 * 5) : time;
        }
    }

    /**
     * isDateTime is cleared first so that a throw leaves setTime usable. The string is parsed with
     * SimpleDateFormat in the default locale and time zone.
     */
    private void setDateTime(String strTime, String timeFormat) throws ParseException, IllegalArgumentException {
        this.strTime = strTime;
        this.timeFormat = timeFormat;
        isDateTime = false;
        if (Utils.isEmpty(strTime) || Utils.isEmpty(timeFormat)) {
            throw new IllegalArgumentException("\"Start Date\" and \"Date Format\" are requires to set reminder.");
        }
        time = new SimpleDateFormat(timeFormat).parse(strTime).getTime();
        isDateTime = true;
    }


    public ALARM_TIME getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(ALARM_TIME alarmTime) {
        // A null choice defaults to ringing at the event time itself.
        this.alarmTime = alarmTime == null ? ALARM_TIME.AT_TIME_OF_EVENT : alarmTime;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setAction(String action) {
        this.action = action == null ? "" : action;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRepeating() {
        return repeating;
    }

    public int getSnoozeDuration() {
        return snoozeDuration;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }


    public SortedSet<Integer> getDays() {
        return days;
    }

    /**
     * Returns -1 without scheduling anything when alarmTime is NONE; otherwise it returns
     * requestCode after saving all state. The local alarmTime is the event time minus the chosen
     * offset; for example, 09:00 with FIFTEEN_MINUTE_BEFORE gives 08:45. AT_TIME_OF_EVENT falls
     * through the switch with no offset.
     */
    public int setAlarm(boolean isSnoozedAlarm) {
        long alarmTime = time;
        if (this.alarmTime == ALARM_TIME.NONE) {
            return -1;
        }
        switch (this.alarmTime) {
            case FIVE_MINUTES_BEFORE:
                alarmTime = time - 5 * DateUtils.MINUTE_IN_MILLIS;
                break;
            case FIFTEEN_MINUTE_BEFORE:
                alarmTime = time - 15 * DateUtils.MINUTE_IN_MILLIS;
                break;
            case THIRTY_MINUTE_BEFORE:
                alarmTime = time - 30 * DateUtils.MINUTE_IN_MILLIS;
                break;
            case ONE_HOUR_BEFORE:
                alarmTime = time - DateUtils.HOUR_IN_MILLIS;
                break;
            case TWO_HOUR_BEFORE:
                alarmTime = time - 2 * DateUtils.HOUR_IN_MILLIS;
                break;
            case ONE_DAY_BEFORE:
                alarmTime = time - DateUtils.DAY_IN_MILLIS;
                break;
            case TWO_DAY_BEFORE:
                alarmTime = time - 2 * DateUtils.DAY_IN_MILLIS;
                break;
            case ONE_WEEK_BEFORE:
                alarmTime = time - DateUtils.WEEK_IN_MILLIS;
                break;
        }
        Utils.e("setAlarm()");
        // The broadcast matches by component and request code, so cancel and snoozeAlarm build an
        // equal PendingIntent and replace or cancel this one. Extras do not take part in that
        // match.
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("request_code", requestCode);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long currentTimeMillis = System.currentTimeMillis();
        // A snoozed re-arm skips all date shifting and uses the offset time as it is.
        if (!isSnoozedAlarm) {
            // Weekly mode: day numbers 1 to 7 follow Calendar.DAY_OF_WEEK, with Sunday as 1, the
            // same numbering as the DAYS enum.
            if (days != null && !days.isEmpty()) {
                List<Integer> selectedDays = Arrays.asList(days.toArray(new Integer[days.size()]));
                Calendar calendar;
                Calendar fromDay;
                int i;
                int daysDiff;
                // If the alarm is not yet marked active, the search starts from now. Otherwise it
                // starts from the saved lastTime, which stopAlarm advances after each firing.
                boolean isAssigned = SharedPreferenceUtils.getPreference(context, "pref_status_" + requestCode, false);
                count = SharedPreferenceUtils.getPreference(context, "pref_count_" + requestCode, 0);
                if (!isAssigned) {
                    lastTime = currentTimeMillis;
                }
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(alarmTime);
                fromDay = Calendar.getInstance();
                fromDay.setTimeInMillis(lastTime);
                // When the reference moment is later, the alarm keeps its time of day but moves to
                // the reference date. For example, an alarm set for 08:00 on an earlier date, with
                // lastTime Wednesday 10:00, becomes Wednesday 08:00.
                if (lastTime > alarmTime) {
                    calendar.set(fromDay.get(Calendar.YEAR), fromDay.get(Calendar.MONTH), fromDay.get(Calendar.DAY_OF_MONTH));
                    alarmTime = calendar.getTimeInMillis();
                } else {
                    fromDay.setTimeInMillis(alarmTime);
                }

                // Look for the next selected weekday in the rest of this week, otherwise wrap into next week
                daysDiff = 0;
                boolean isSet = false;
                for (i = fromDay.get(Calendar.DAY_OF_WEEK); i <= 7; i++) {
                    if (!selectedDays.contains(i)) {
                        continue;
                    }
                    // The reference day itself is skipped only when its slot has already passed.
                    // In the example above, with days {2,4}, Wednesday (4) is skipped because
                    // 10:00 is later than 08:00.
                    if (i == fromDay.get(Calendar.DAY_OF_WEEK) && lastTime > alarmTime) {
                        continue;
                    }
                    daysDiff = i - fromDay.get(Calendar.DAY_OF_WEEK);
                    isSet = true;
                    break;
                }

                // Wraps into next week using the first selected day up to and including today. In
                // the example, the loop finds Monday (2), so daysDiff = 7 + 2 - 4 = 5, which gives
                // Monday 08:00. If today is the only selected day and it has passed, the result is
                // 7.
                if (!isSet) {
                    for (i = 1; i <= fromDay.get(Calendar.DAY_OF_WEEK); i++) {
                        if (selectedDays.contains(i)) {
                            daysDiff = (7 + i) - fromDay.get(Calendar.DAY_OF_WEEK);
                            break;
                        }
                    }
                }

                alarmTime += (daysDiff * DateUtils.DAY_IN_MILLIS);
            } else {
                // One-time mode: a time already in the past moves forward by exactly one day.
                if (currentTimeMillis > alarmTime) {
                    alarmTime += DateUtils.DAY_IN_MILLIS;
                }
                lastTime = currentTimeMillis;
            }
        }
        // setExact is used from KitKat on; older versions use set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        }
        saveSharedPreferences();
        return requestCode;
    }

    /**
     * Reads the comma-separated list of request codes and rebuilds each alarm. getAlarm returns
     * null on failure, so the list can hold null entries.
     */
    public static List<Alarm> getAlarmsList(Context context) {
        List<Alarm> alarmList = new ArrayList<>();
        List<String> requestCodes = Utils.parseAsStringList(SharedPreferenceUtils.getPreference(context, "pref_requests", ""), ",");
        if (requestCodes != null) {
            for (String str : requestCodes) {
                alarmList.add(getAlarm(context, Integer.parseInt(str)));
            }
        }
        return alarmList;
    }


    /**
     * Called after an alarm fires. It always clears the snooze state. A one-time alarm is marked
     * inactive. A weekly alarm is rescheduled while fewer firings than selected days have happened
     * in this cycle. Once every day has fired, a repeating alarm restarts the cycle and a
     * non-repeating one is marked inactive. For example, with days {2,4,6}, the third firing makes
     * count 3, which equals the size.
     */
    public void stopAlarm() {

        Utils.e("stopAlarm()");

        SharedPreferenceUtils.setPreference(context, "pref_is_snooze_" + requestCode, false);
        SharedPreferenceUtils.setPreference(context, "pref_snooze_count_" + requestCode, 0);

        if (days == null || days.isEmpty()) {
            SharedPreferenceUtils.setPreference(context, "pref_status_" + requestCode, false);
            SharedPreferenceUtils.setPreference(context, "pref_count_" + requestCode, 0);
        } else {
            if (days.size() != count) {
                // One millisecond past now makes lastTime later than the slot that just fired, so
                // setAlarm looks for the following day instead of the same one.
                lastTime = System.currentTimeMillis() + 1;
                setAlarm(false);
            } else {
                if (repeating) {
                    // The count is reset in preferences, not in the field, because setAlarm
                    // reloads count from preferences before incrementing it.
                    SharedPreferenceUtils.setPreference(context, "pref_count_" + requestCode, 0);
                    lastTime = System.currentTimeMillis() + 1;
                    setAlarm(false);
                } else {
                    SharedPreferenceUtils.setPreference(context, "pref_status_" + requestCode, false);
                    SharedPreferenceUtils.setPreference(context, "pref_count_" + requestCode, 0);
                }
            }
        }
    }

    /**
     * Replaces the pending broadcast under the same request code so that it fires snoozeDuration
     * minutes from now; for example, 5 minutes is 300,000 ms. Only the snooze keys are written, so
     * status, count and lastTime stay as they were.
     */
    public void snoozeAlarm() {

        Utils.e("snoozeAlarm()");

        SharedPreferenceUtils.setPreference(context, "pref_is_snooze_" + requestCode, true);
        long snoozeUntil = System.currentTimeMillis() + (snoozeDuration * 60 * 1000);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("request_code", requestCode);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, snoozeUntil, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, snoozeUntil, pendingIntent);
        }
        SharedPreferenceUtils.setPreference(context, "pref_snooze_count_" + requestCode, ++snoozeCount);
        SharedPreferenceUtils.setPreference(context, "pref_snooze_time_" + requestCode, snoozeUntil);

    }

    /**
     * Rebuilds an alarm through the private constructor, so isDateTime is false and the stored
     * time goes through setTime. Any exception, including the one thrown for request code -1, is
     * printed and turned into a null return. A missing lastTime defaults to now.
     */
    public static Alarm getAlarm(Context context, int requestCode){
        Alarm alarm;
        try {
            if (requestCode == -1) {
                throw new RuntimeException("Invalid ID for the alarm");
            }
            alarm = new Alarm();
            alarm.context = context;
            alarm.requestCode = requestCode;
            alarm.setTime(SharedPreferenceUtils.getPreference(context, "pref_time_" + requestCode, 0L));
            alarm.setRepeating(SharedPreferenceUtils.getPreference(context, "pref_repeating_" + requestCode, false));
            alarm.setAction(SharedPreferenceUtils.getPreference(context, "pref_action_" + requestCode, ""));
            alarm.setTitle(SharedPreferenceUtils.getPreference(context, "pref_title_" + requestCode, ""));
            alarm.setMessage(SharedPreferenceUtils.getPreference(context, "pref_message_" + requestCode, ""));
            alarm.setSnoozeDuration(SharedPreferenceUtils.getPreference(context, "pref_snooze_duration_" + requestCode, 0));
            alarm.setDays(Utils.parseAsIntegerSet(SharedPreferenceUtils.getPreference(context, "pref_days_" + requestCode, ""), ","));
            alarm.setAssetPath(SharedPreferenceUtils.getPreference(context, "pref_asset_path_" + requestCode, ""));
            alarm.status = SharedPreferenceUtils.getPreference(context, "pref_status_" + requestCode, false);
            alarm.setIsSnooze(SharedPreferenceUtils.getPreference(context, "pref_is_snooze_" + requestCode, false));
            alarm.snoozeCount = SharedPreferenceUtils.getPreference(context, "pref_snooze_count_" + requestCode, 0);
            alarm.lastTime = SharedPreferenceUtils.getPreference(context, "pref_last_time_" + requestCode, System.currentTimeMillis());
            alarm.snoozeTime = SharedPreferenceUtils.getPreference(context, "pref_snooze_time_" + requestCode, 0L);
            alarm.count = SharedPreferenceUtils.getPreference(context, "pref_count_" + requestCode, 0);
            // Maps the stored integer (written from ALARM_TIME.getValue) back to the enum and its
            // offset in milliseconds. Any other value leaves both unset. The largest product,
            // 604,800,000 for one week, still fits in an int.
            int alarmTime = SharedPreferenceUtils.getPreference(context, "pref_alarm_time_" + requestCode, 0);
            switch (alarmTime) {
                case 0:
                    alarm.alarmTime = ALARM_TIME.NONE;
                    alarm.timeDifference = 0;
                    break;
                case 1:
                    alarm.alarmTime = ALARM_TIME.AT_TIME_OF_EVENT;
                    alarm.timeDifference = 0;
                    break;
                case 2:
                    alarm.alarmTime = ALARM_TIME.FIVE_MINUTES_BEFORE;
                    alarm.timeDifference = 5 * 60 * 1000;
                    break;
                case 3:
                    alarm.alarmTime = ALARM_TIME.FIFTEEN_MINUTE_BEFORE;
                    alarm.timeDifference = 15 * 60 * 1000;
                    break;
                case 4:
                    alarm.alarmTime = ALARM_TIME.THIRTY_MINUTE_BEFORE;
                    alarm.timeDifference = 30 * 60 * 1000;
                    break;
                case 5:
                    alarm.alarmTime = ALARM_TIME.ONE_HOUR_BEFORE;
                    alarm.timeDifference = 60 * 60 * 1000;
                    break;
                case 6:
                    alarm.alarmTime = ALARM_TIME.TWO_HOUR_BEFORE;
                    alarm.timeDifference = 2 * 60 * 60 * 1000;
                    break;
                case 7:
                    alarm.alarmTime = ALARM_TIME.ONE_DAY_BEFORE;
                    alarm.timeDifference = 24 * 60 * 60 * 1000;
                    break;
                case 8:
                    alarm.alarmTime = ALARM_TIME.TWO_DAY_BEFORE;
                    alarm.timeDifference = 2 * 24 * 60 * 60 * 1000;
                    break;
                case 9:
                    alarm.alarmTime = ALARM_TIME.ONE_WEEK_BEFORE;
                    alarm.timeDifference = 7 * 24 * 60 * 60 * 1000;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            alarm = null;
        }
        return alarm;
    }

    /**
     * Adds the request code with a trailing comma to the saved list only if it is not already
     * there; for example, "7," becomes "7,12,". It records the code as the last one used, so init
     * can derive the next code from it. It marks the alarm active, resets the snooze state and
     * saves count plus one for this scheduling.
     */
    private void saveSharedPreferences() {
        String requestCodes = SharedPreferenceUtils.getPreference(context, "pref_requests", "");
        List<String> stringList = Utils.parseAsStringList(requestCodes, ",");
        if (stringList != null) {
            if(!stringList.contains(String.valueOf(requestCode))){
                requestCodes += "" + requestCode + ",";
            }
        } else {
            requestCodes += "" + requestCode + ",";
        }
        SharedPreferenceUtils.setPreference(context, "pref_requests", requestCodes);
        SharedPreferenceUtils.setPreference(context, "pref_last_req", requestCode);
        SharedPreferenceUtils.setPreference(context, "pref_time_" + requestCode, time);
        SharedPreferenceUtils.setPreference(context, "pref_repeating_" + requestCode, repeating);
        SharedPreferenceUtils.setPreference(context, "pref_action_" + requestCode, action);
        SharedPreferenceUtils.setPreference(context, "pref_title_" + requestCode, title);
        SharedPreferenceUtils.setPreference(context, "pref_message_" + requestCode, message);
        SharedPreferenceUtils.setPreference(context, "pref_snooze_duration_" + requestCode, snoozeDuration);
        SharedPreferenceUtils.setPreference(context, "pref_status_" + requestCode, true);
        SharedPreferenceUtils.setPreference(context, "pref_days_" + requestCode, daysString);
        SharedPreferenceUtils.setPreference(context, "pref_is_snooze_" + requestCode, false);
        SharedPreferenceUtils.setPreference(context, "pref_snooze_count_" + requestCode, 0);
        SharedPreferenceUtils.setPreference(context, "pref_last_time_" + requestCode, lastTime);
        SharedPreferenceUtils.setPreference(context, "pref_snooze_time_" + requestCode, 0L);
        SharedPreferenceUtils.setPreference(context, "pref_count_" + requestCode, ++count);
        SharedPreferenceUtils.setPreference(context, "pref_asset_path_" + requestCode, assetPath);
        SharedPreferenceUtils.setPreference(context, "pref_alarm_time_" + requestCode, alarmTime.getValue());
    }

    /**
     * Cancels the pending broadcast and clears the status, count and snooze keys. The other stored
     * fields and the entry in the request list stay in place, so getAlarmsList still returns this
     * alarm.
     */
    public void cancel() {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("request_code", requestCode);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        SharedPreferenceUtils.setPreference(context, "pref_status_" + requestCode, false);
        SharedPreferenceUtils.setPreference(context, "pref_count_" + requestCode, 0);
        SharedPreferenceUtils.setPreference(context, "pref_is_snooze_" + requestCode, false);
        SharedPreferenceUtils.setPreference(context, "pref_snooze_count_" + requestCode, 0);
    }

    int getCount(){
        return count;
    }

    @Override
    public String toString() {
        return "Alarm { " +
                "title='" + title + '\'' +
                ", time=" + time +
                ", status=" + status +
                ", snoozeTime=" + snoozeTime +
                ", snoozeCount=" + snoozeCount +
                ", snoozeDuration=" + snoozeDuration +
                ", requestCode=" + requestCode +
                ", repeating=" + repeating +
                ", message='" + message + '\'' +
                ", lastTime=" + lastTime +
                ", isSnooze=" + isSnooze +
                ", daysString='" + daysString + '\'' +
                ", days=" + days +
                ", count=" + count +
                ", assetPath=" + assetPath +
                ", action='" + action + '\''+
                " } ";
    }

    /**
     * The integer values are what is stored in "pref_alarm_time_<requestCode>" and what
     * AlarmBuilder.setAlarmTime(int) and getAlarm map back.
     */
    public enum ALARM_TIME {
        NONE(0), AT_TIME_OF_EVENT(1), FIVE_MINUTES_BEFORE(2), FIFTEEN_MINUTE_BEFORE(3), THIRTY_MINUTE_BEFORE(4), ONE_HOUR_BEFORE(5), TWO_HOUR_BEFORE(6), ONE_DAY_BEFORE(7), TWO_DAY_BEFORE(8), ONE_WEEK_BEFORE(9);

        private final int value;

        ALARM_TIME(int newVal) {
            value = newVal;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The values match Calendar.DAY_OF_WEEK (SUNDAY = 1 to SATURDAY = 7), which is the numbering
     * setAlarm compares against.
     */
    public enum DAYS {
        SUN(1), MON(2), TUE(3), WED(4), THU(5), FRI(6), SAT(7);

        private int value;

        DAYS(int newVal) {
            this.value = newVal;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A null identifier does nothing. If a request list is stored and does not contain the
     * identifier, an IllegalArgumentException is thrown. An identifier that is not an integer
     * throws NumberFormatException from parseInt. Otherwise it does the same work as the instance
     * cancel.
     */
    public static void cancel(Context context, String identifier) throws NumberFormatException {
        if (identifier == null)
            return;
        List<String> stringList = Utils.parseAsStringList(SharedPreferenceUtils.getPreference(context, "pref_requests", ""), ",");
        if (stringList != null) {
            if(!stringList.contains(identifier)){
                throw new IllegalArgumentException("Given \"Identifier\" is not assigned to any reminder.");
            }
        }
        int requestCode = Integer.parseInt(identifier);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("request_code", requestCode);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        SharedPreferenceUtils.setPreference(context, "pref_status_" + requestCode, false);
        SharedPreferenceUtils.setPreference(context, "pref_count_" + requestCode, 0);
        SharedPreferenceUtils.setPreference(context, "pref_is_snooze_" + requestCode, false);
        SharedPreferenceUtils.setPreference(context, "pref_snooze_count_" + requestCode, 0);
    }

    /**
     * Collects the values and hands them to the Alarm constructor in build. Unset values are
     * filled in by the Alarm setters: the snooze of 0 is clamped to 3, a null asset path becomes
     * the bundled tone, and a null alarm time becomes AT_TIME_OF_EVENT.
     */
    public static class AlarmBuilder {
        private Context context;
        private long time = 0;
        private boolean repeating = false;
        private String message = "", title = "", action = "";
        private String assetPath = null;
        private int snooze;
        private SortedSet<Integer> days;
        private String id, strTime, format;
        private ALARM_TIME alarmTime;

        public AlarmBuilder(Context context) {
            this.context = context;
        }

        public AlarmBuilder setTime(long time) {
            this.time = time;
            return this;
        }

        public AlarmBuilder setWeeklyRepeating(boolean repeating) {
            this.repeating = repeating;
            return this;
        }

        public AlarmBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlarmBuilder setAssetPath(String assetPath) {
            this.assetPath = assetPath;
            return this;
        }

        public AlarmBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AlarmBuilder setSnooze(int snooze) {
            this.snooze = snooze;
            return this;
        }

        public AlarmBuilder setAction(String action) {
            this.action = action;
            return this;
        }

        public AlarmBuilder setRepeatDays(SortedSet<Integer> days) {
            this.days = days;
            return this;
        }

        public AlarmBuilder setIdentifier(String id) {
            this.id = id;
            return this;
        }

        /**
         * Required: build throws IllegalArgumentException if either value is empty, and
         * ParseException if the string does not match the format.
         */
        public AlarmBuilder setDateTime(String strTime, String format) {
            this.strTime = strTime;
            this.format = format;
            return this;
        }

        public AlarmBuilder setAlarmTime(ALARM_TIME alarmTime){
            this.alarmTime = alarmTime;
            return this;
        }

        /**
         * Accepts the same 0 to 9 numbering as ALARM_TIME. Any other number leaves the previous
         * choice unchanged.
         */
        public AlarmBuilder setAlarmTime(int alarmTime){
            switch (alarmTime) {
                case 0:
                    this.alarmTime = ALARM_TIME.NONE;
                    break;
                case 1:
                    this.alarmTime = ALARM_TIME.AT_TIME_OF_EVENT;
                    break;
                case 2:
                    this.alarmTime = ALARM_TIME.FIVE_MINUTES_BEFORE;
                    break;
                case 3:
                    this.alarmTime = ALARM_TIME.FIFTEEN_MINUTE_BEFORE;
                    break;
                case 4:
                    this.alarmTime = ALARM_TIME.THIRTY_MINUTE_BEFORE;
                    break;
                case 5:
                    this.alarmTime = ALARM_TIME.ONE_HOUR_BEFORE;
                    break;
                case 6:
                    this.alarmTime = ALARM_TIME.TWO_HOUR_BEFORE;
                    break;
                case 7:
                    this.alarmTime = ALARM_TIME.ONE_DAY_BEFORE;
                    break;
                case 8:
                    this.alarmTime = ALARM_TIME.TWO_DAY_BEFORE;
                    break;
                case 9:
                    this.alarmTime = ALARM_TIME.ONE_WEEK_BEFORE;
                    break;
            }
            return this;
        }

        /**
         * A null context fails here with a NullPointerException before any Alarm work starts. The
         * returned alarm is not scheduled until setAlarm is called on it.
         */
        public Alarm build() throws ParseException, IllegalArgumentException {
            return new Alarm(Objects.requireNonNull(context, "Context must not be null."), id, time, strTime, format, alarmTime, days, repeating, title, message, snooze, action, assetPath);
        }
    }

}
