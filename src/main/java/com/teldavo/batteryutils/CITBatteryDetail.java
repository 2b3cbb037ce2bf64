/*
 * Battery broadcast receiver: each broadcast copies the intent's battery extras into public fields
 * and turns the status and health codes into labels. It saves the state, the level and a JSON
 * string of the other details in the "BatteryPreference" shared preferences, then passes the same
 * values to the listener. The fields live on between broadcasts, so a label that no branch sets
 * keeps the previous broadcast's value, or null on the first. Every exception, including a failed
 * cast of the listener to BatteryEventSinkImpl, is caught and printed, so a failure skips the
 * later steps of that broadcast.
 */
package com.teldavo.batteryutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import org.json.JSONObject;

import app.screen.values.BatteryEventSinkImpl;

import listeners.BatteryEventSink;

public class CITBatteryDetail extends BroadcastReceiver {
    public BatteryEventSink listener;
    public boolean charging;
    public SharedPreferences.Editor editor;
    public boolean full;
    public String batteryHealth;
    public int health;
    public int iconSmall;
    public boolean present;
    public boolean unknown;
    public int scale;
    public String batteryLevel;
    public int temperature;
    public String batteryState;
    public int voltage;
    public String technology;
    /**
     * Created once and reused by every broadcast: each put overwrites the same keys, and the
     * listener gets the same instance each time.
     */
    public JSONObject otherDetails = new JSONObject();
    public int plugged;

    public CITBatteryDetail(BatteryEventSink listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences("BatteryPreference", Context.MODE_PRIVATE);
            editor = sharedPref.edit();
            // A missing status gives -1, which matches none of the three flags, so charging,
            // unknown and full are all false.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING;
            unknown = BatteryManager.BATTERY_STATUS_UNKNOWN == status;
            full = status == BatteryManager.BATTERY_STATUS_FULL;
            // A missing plugged extra gives -1, not 0, so that case is not treated as unplugged.
            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            health = (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1));
            iconSmall = (intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0));
            present = (intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT));
            scale = (intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0));
            technology = (intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY));
            temperature = (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
            voltage = (intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
            // The raw level is kept as a string and is not scaled, so level 50 with scale 100 is
            // stored as "50", and a missing level as "-1".
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            batteryLevel = String.valueOf(level);
            // Unplugged is checked first, so an unplugged battery reports UNPLUGGED even when its
            // status is full. A plugged battery whose status is none of the three keeps the
            // earlier batteryState.
            if (plugged == 0) {
                batteryState = "UNPLUGGED";
            } else if (charging) {
                batteryState = "CHARGING";
            } else if (full) {
                batteryState = "FULL";
            } else if (unknown) {
                batteryState = "UNKOWN";
            }
            // Health codes not listed here, such as unknown or unspecified failure, leave
            // batteryHealth as it was.
            switch (health) {
                case BatteryManager.BATTERY_HEALTH_GOOD -> {
                    batteryHealth = "good";
                }
                case BatteryManager.BATTERY_HEALTH_COLD -> {
                    batteryHealth = "cold";
                }
                case BatteryManager.BATTERY_HEALTH_DEAD -> {
                    batteryHealth = "dead";
                }
                case BatteryManager.BATTERY_HEALTH_OVERHEAT -> {
                    batteryHealth = "overheat";
                }
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> {
                    batteryHealth = "overvoltage";
                }
            }
            // In org.json, putting a null value removes the key, so if no health label has been
            // set yet, the JSON has no batteryHealth entry.
            otherDetails.put("batteryHealth", batteryHealth);
            otherDetails.put("BatteryIconSmall", String.valueOf(iconSmall));
            otherDetails.put("BatteryPresent", String.valueOf(present));
            otherDetails.put("BatteryScale", String.valueOf(scale));
            // A missing technology string becomes the text "null" through String.valueOf.
            otherDetails.put("BatteryTechnology", String.valueOf(technology));
            otherDetails.put("BatteryTemperature", String.valueOf(temperature));
            otherDetails.put("BatteryVoltage", String.valueOf(voltage));
            editor.putString("batteryState", batteryState);
            editor.putString("batteryLevel", batteryLevel);
            editor.putString("otherDetails", otherDetails.toString());
            // commit writes synchronously, so the values are saved before the listener is told.
            editor.commit();
            ((BatteryEventSinkImpl) listener).onBatteryChanged(batteryState, batteryLevel, otherDetails);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
