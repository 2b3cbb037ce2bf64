/*
 * Handles alarm broadcasts. Every intent except boot completion, including one with no action,
 * goes to handleAlarm. handleAlarm holds AlarmWakeLock while it looks up the alarm by its request
 * code, stops it and opens AlarmActivity for it. The lock is released in finally, even when the
 * lookup or the launch throws.
 */
package com.teldavo.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import alarms.AlarmWakeLock;

public class AlarmReceiver extends BroadcastReceiver
{

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if(intent.getAction() != null)
        {

            String action = intent.getAction();

            switch (action) {
                case Intent.ACTION_BOOT_COMPLETED:
                    /* nothing to handle on boot */
                    break;

                default:
                    handleAlarm(context, intent);
            }
        }
        else
        {
            /* handle alarm */
            handleAlarm(context, intent);
        }

    }

    public final void handleAlarm(Context context, Intent intent)
    {
        try
        {
            AlarmWakeLock.acquire(context);

            /* get alarm code */
            Bundle extras = intent.getExtras();
            // A missing request_code gives 0 from getInt. A null extras bundle throws, and the
            // catch below handles it.
            int code = extras.getInt("request_code");

            /* update alarm database */
            Alarm entity = Alarm.getAlarm(context, code);

            // If no alarm is stored for this code, nothing is stopped or shown.
            if(entity != null)
            {
                /* set scheduling */
                entity.stopAlarm();

                /* start alarm activity */
                Intent alarmIntent = new Intent(context, AlarmActivity.class);
                alarmIntent.putExtra("request_code", code);
                // NEW_TASK is needed because the activity is started from a receiver's context
                // rather than from an activity.
                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(alarmIntent);

            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            AlarmWakeLock.release();
        }
    }
}
