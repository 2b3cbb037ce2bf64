/*
 * Keeps one app-wide wake lock. acquire first releases any lock still held, then takes a fresh
 * one, so repeated calls never stack locks. release drops the lock and clears the field. Both
 * methods are synchronized on the class, so the two never interleave.
 */
package alarms;

import android.content.Context;
import android.os.PowerManager;

// Holds a partial wake lock while a reminder alarm is handled and shown.
public final class AlarmWakeLock {
    public static PowerManager.WakeLock wakeLock;

    public static synchronized void acquire(Context context) {
        release();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "reminder:AlarmWakeLock");
        // 60 * 1000L is 60000 ms, so the lock frees itself after one minute even if release is
        // never called.
        wakeLock.acquire(60 * 1000L);
    }

    public static synchronized void release() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }
}
