package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles sending broadcasts through BroadcastManager.
 */
public final class Reporter {

    private static long seed;
    private static Map<String, Object> cache;
    private static Map<String, Integer> codes;
    private static Map<String, Integer> counts;

    static {
        initSeed();
        cache = new HashMap<>();
        codes = new HashMap<>();
        counts = new HashMap<>();
    }

    /**
     * Sends a broadcast with the specified action, carrying the details as a JSON string extra.
     *
     * @param context The context used to obtain the BroadcastManager instance.
     * @param action  The action string for the broadcast.
     * @param details The details put into the intent.
     * @param args    Additional arguments (currently unused).
     */
    public static void sendBroadcast(Context context, String action, JSONObject details, Object... args) {
        final Intent intent = new Intent(action).putExtra(IntentKeys.EXTRA_DETAILS, details.toString());
        BroadcastManager.getInstance(context).sendIntent(intent);
    }

    /**
     * Decodes an obfuscated string.
     *
     * @param encoded The encoded string.
     * @param shift   The value passed on to the transform.
     * @return The decoded string.
     */
    private static String decode(String encoded, int shift) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (StringDecoder.lock) {
            char[] transformed = StringDecoder.transform(seed, chars, shift);
            StringDecoder.index = 4;
            while (StringDecoder.index < transformed.length) {
                StringDecoder.temp = StringDecoder.index - 4;

                transformed[StringDecoder.index] ^=
                        (transformed[StringDecoder.index % 4] ^ StringDecoder.temp * seed);

                StringDecoder.index++;
            }
            return new String(transformed, 4, transformed.length - 4);
        }
    }

    /**
     * Initializes the seed value for decoding.
     */
    public static void initSeed() {
        seed = 2478313903287246091L;
    }

}
