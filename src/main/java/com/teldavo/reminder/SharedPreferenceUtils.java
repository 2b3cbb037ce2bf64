/*
 * Reads and writes single typed values, keyed by string, in one private preference file shared by
 * the whole reminder module. Every getter and setter reopens that file through getPreferences with
 * the caller's context, so nothing is held here between calls and any context of the app reaches
 * the same store.
 */
package com.teldavo.reminder;

import android.content.Context;
import android.content.SharedPreferences;

// Typed SharedPreferences store of the reminder module (one preference file for all alarms).
public class SharedPreferenceUtils {
    public static final String PREFERENCE_NAME = "cit_reminder_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An absent key gives defaultValue back; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static String getPreference(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static int getPreference(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static boolean getPreference(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static long getPreference(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    /**
     * apply returns without waiting for the disk write, but the in-memory copy is updated first,
     * so a getPreference right after already sees the new value.
     */
    public static void setPreference(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void setPreference(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setPreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setPreference(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }
}
