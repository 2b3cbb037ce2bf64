/*
 * Turns an expression call into a Logger.logError report tagged with the calling context's name
 * and an instance id. The id joins the context name, a string built at run time by decode, and the
 * hex hash of the error kind. The optional third and fourth arguments are recognised by type, so a
 * caller can pass the stack flag third and skip the JSON payload.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.Gravity;
import android.view.KeyEvent;

import java.util.List;

import org.json.JSONObject;

/**
 * Reports an error with optional context data.
 * Args: errorKind, throwable, [contextData], [includeStack]
 */
public final class ReportErrorFunction extends ArgumentBase {
    /**
     * These three statics are XORed into every character that decode produces.
     */
    private static long cipherSeed;
    private static char cipherMask = '\u185f';
    private static int cipherOffset;

    public static Object reportError(Context2 ctx, List<Object> a) {
        String errorKind = getArg(a, 0, String.class);
        // For example, errorKind "abc" has hashCode 96354, so the id ends in "17862".
        String instanceId = ctx.getName()
                + decode("", (char) (56412 - (KeyEvent.getMaxKeyCode() >> 16)), "",
                Gravity.getAbsoluteGravity(0, 0) - 333687130, "\0\0\0\0").intern()
                + Integer.toHexString(errorKind.hashCode());
        Throwable error = getArg(a, 1, Throwable.class);

        if (a.size() > 2) {
            JSONObject userData = null;
            boolean includeStack = false;

            // [kind, err, json, true] gives userData json and includeStack true. [kind, err, true]
            // gives userData null and includeStack true. Any other third argument leaves both at
            // their defaults.
            if (isArgOfType(a, 2, JSONObject.class)) {
                userData = getArg(a, 2, JSONObject.class);
                if (a.size() > 3 && isArgOfType(a, 3, Boolean.class)) {
                    includeStack = getArg(a, 3, Boolean.class);
                }
            } else if (isArgOfType(a, 2, Boolean.class)) {
                includeStack = getArg(a, 2, Boolean.class);
            }

            Logger.logError(ctx.getName(), errorKind, instanceId, error, userData, includeStack);
        } else {
            Logger.logError(ctx.getName(), errorKind, instanceId, error, null, false);
        }

        return null;
    }

    // Decodes an obfuscated string constant with a four-char rolling state.
    private static String decode(String seed, char mask, String data, int shift, String key) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        // StreamCipherState.index and lastChar are shared statics, so the loop holds this lock to
        // keep concurrent calls from overwriting each other's position.
        synchronized (StreamCipherState.lock) {
            char[] state = seedChars.clone();
            char[] carry = keyChars.clone();
            state[0] = (char) (mask ^ state[0]);
            carry[2] += (char) shift;
            int length = dataChars.length;
            char[] result = new char[length];
            StreamCipherState.index = 0;
            while (StreamCipherState.index < length) {
                int current = StreamCipherState.index;
                int next = (current + 2) % 4;
                int target = (current + 3) % 4;
                // Each step derives a new state char from the current slot and the carry two
                // ahead, and updates the carry three ahead. The output char is the input XOR that
                // state XOR the three static fields.
                char mixed = StreamCipherState.lastChar = (char) ((state[current % 4] * 32718 + carry[next]) % 65535);
                carry[target] = (char) ((state[target] * 32718 + carry[next]) / 65535);
                state[target] = mixed;
                int pos = StreamCipherState.index;
                result[pos] = (char) (int) (dataChars[pos] ^ state[target] ^ cipherSeed ^ cipherOffset ^ cipherMask);
                StreamCipherState.index = pos + 1;
            }
            return new String(result);
        }
    }
}
