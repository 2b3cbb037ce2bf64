/*
 * Turns a tag and message into log output through two entry points, each prefixing the tag with a
 * string from decodeString. logError sends the prefixed tag, the message, a hex hash of the
 * message and the throwable to ErrorReporter.report, while logMessage passes the prefixed tag and
 * message to SdkLogger2.logInfoQuiet. decodeString keeps its loop state in shared SyncState
 * fields. Each call also steps the static counters callCount and index modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.SystemClock;

public final class SdkLogger {

    private static int callCount = 0;
    private static int index = 1;
    private static long key = -6513461310952270201L;

    private static void logWithThrowable(String tag, String message, Throwable throwable) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The seed is 8624 minus the sign of elapsedRealtime, so a positive uptime gives 8623.
        String decodedString = decodeString("\u96d4\ub77a\ud595\uf3a5", 8624 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)));
        StringBuilder sb = new StringBuilder();
        sb.append(decodedString);
        sb.append(tag);
        String sCTag = sb.toString();
        // The third argument is the message's hash in hex, for example "abc" hashes to 96354,
        // giving "17862".
        ErrorReporter.report(sCTag, message,  Integer.toHexString(message.hashCode()), throwable, null, false);
        int next = callCount + 101;
        index = next % 128;
        if (!(next % 2 == 0)) {
            return;
        }
        int zero = 55 / 0;
    }

    // XOR-decodes an obfuscated string using the shared decoding state
    private static String decodeString(String encoded, int seed) {
        char[] charArray = encoded == null ? null : encoded.toCharArray();
        // The lock is needed because pendingCount and activeCount are static, so two decodes
        // running at once would overwrite each other's seed and position.
        synchronized (SyncState.LOCK) {
            SyncState.pendingCount = seed;
            char[] decoded = new char[charArray.length];
            SyncState.activeCount = 0;
            while (true) {
                int position = SyncState.activeCount;
                if (position >= charArray.length) {
                    return new String(decoded);
                }
                // Each output char is the input char XORed with seed times position, then XORed
                // with key, so position 0 uses key alone.
                decoded[position] = (char) (((long) (charArray[position] ^ (SyncState.pendingCount * position))) ^ key);
                SyncState.activeCount++;
            }
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        int next = index + 1;
        callCount = next % 128;
        int parity = next % 2;
        logWithThrowable(tag, message, throwable);
        int after = index + 51;
        callCount = after % 128;
        int afterParity = after % 2;
    }

    public static void logMessage(String tag, String message) {
        // The seed is 25306 minus the group id that getGidForName returns for an empty name.
        String decodeString = decodeString("\u96d4\uf40e\u537d\ube36", 25306 - android.os.Process.getGidForName("")).intern();
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString);
        sb.append(tag);
        SdkLogger2.logInfoQuiet(sb.toString(), message);
        int next = index + 59;
        callCount = next % 128;
        int parity = next % 2;
    }
}
