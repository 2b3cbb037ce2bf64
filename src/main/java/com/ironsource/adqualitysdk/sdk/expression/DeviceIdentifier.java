package com.ironsource.adqualitysdk.sdk.expression;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.UUID;

/**
 * Utility class for retrieving a device identifier.
 * <p>
 * The identifier is read from the secure settings; if it is missing, a random UUID
 * stored in the app's SharedPreferences is used instead.
 */
public final class DeviceIdentifier {

    private static long cipherSeed = -366368772853852017L;
    private static int cipherIntMask;
    private static char cipherCharMask;

    /**
     * Retrieves the device identifier from the secure settings, falling back to a stored UUID.
     *
     * @param context The context used for accessing the content resolver and SharedPreferences.
     * @return The device identifier as a string.
     */
    public static String getDeviceId(Context context) {
        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        String deviceId = Settings.Secure.getString(contentResolver,
                decode("", (char) Color.green(0),
                "",
                ViewConfiguration.getScrollDefaultDelay() >> 16, "").intern());
        if (deviceId == null) {
            logWarning(decode("", (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    "",
                    -106710407 - (android.os.Process.myTid() >> 22), "").intern(),
                    decode("", (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                    "",
                    Color.alpha(0), "").intern());
            deviceId = getOrCreateUuid(context);
        }
        return deviceId;
    }

    /**
     * Retrieves an existing UUID from SharedPreferences, or generates and stores a new one if it does not exist.
     *
     * @param context The context used for accessing SharedPreferences.
     * @return The UUID as a string.
     */
    private static String getOrCreateUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(decode("",
                (char) Drawable.resolveOpacity(0, 0),
                "",
                -1238100669 - (ViewConfiguration.getScrollDefaultDelay() >> 16), "").intern(),
                Context.MODE_PRIVATE);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String uuid = prefs.getString(decode("",
                (char) (31232 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                "",
                ViewConfiguration.getLongPressTimeout() >> 16, "").intern(), null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit()
                    .putString(decode("", (char) (AndroidCharacter.getMirror('0') + 31184),
                    "",
                    -1 - ImageFormat.getBitsPerPixel(0), "").intern(), uuid).commit();
        }
        return uuid;
    }

    /**
     * Passes the tag and message to {@link SdkLogger2#logErrorMessage}.
     *
     * @param tag     The tag to identify the source of the message.
     * @param message The message to log.
     */
    private static void logWarning(String tag, String message) {
        SdkLogger2.logErrorMessage(tag, message);
    }

    /**
     * Passes the tag and message to {@link SdkLogger2#logDebugPlain}.
     *
     * @param tag     The tag to identify the source of the message.
     * @param message The message to log.
     */
    public static void logError(String tag, String message) {
        SdkLogger2.logDebugPlain(tag, message);
    }

    /**
     * Decodes an obfuscated string using a keyed stream.
     */
    private static String decode(String key, char keyMask, String encoded, int stateOffset, String state) {
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        synchronized (CipherState.lock) {
            char[] keyCopy = keyChars.clone();
            char[] stateCopy = stateChars.clone();
            keyCopy[0] = (char) (keyMask ^ keyCopy[0]);
            stateCopy[2] += (char) stateOffset;
            int length = encodedChars.length;
            char[] result = new char[length];
            CipherState.position = 0;
            while (true) {
                int position = CipherState.position;
                if (position >= length) {
                    return new String(result);
                }
                int stateIndex = (position + 2) % 4;
                int targetIndex = (position + 3) % 4;
                char next = CipherState.value = (char) ((keyCopy[position % 4] * 32718 + stateCopy[stateIndex]) % 65535);
                stateCopy[targetIndex] = (char) ((keyCopy[targetIndex] * 32718 + stateCopy[stateIndex]) / 65535);
                keyCopy[targetIndex] = next;
                int current = CipherState.position;
                result[current] = (char) (encodedChars[current] ^ keyCopy[targetIndex] ^ cipherSeed ^ cipherIntMask ^ cipherCharMask);
                CipherState.position = current + 1;
            }
        }
    }
}
