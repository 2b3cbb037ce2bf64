/*
 * Exposes settings by forwarding to a settings provider held through BaseConfig and by reading two
 * boolean flags from a JSON config. The constructor passes the provider to setSettings. Four
 * getters then forward to getSettings(), and isFlagEnabled and isAuditEnabled look up a decoded
 * key with optBoolean, which falls back to true. Each method also advances two static counters
 * modulo 128 that all instances share.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

public final class SettingsReader extends BaseConfig {
    private static int guardCounter = 0;
    /**
     * decodeString uses this constant both as the XOR multiplier and as the key passed to
     * StringDecoder.prepare.
     */
    private static long xorKey = 5536355435612675339L;
    private static int guardIndex = 1;

    public SettingsReader(SettingsProvider settings) {
        // The provider is stored first because the forwarding getters reach it only through
        // getSettings.
        setSettings(settings);
    }

    public final List<String> getEntries() {
        int next = guardIndex + 79;
        guardCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            // The entry list is returned as the provider gives it, with no copy.
            List<String> result = getSettings().getEntries();
            int after = guardIndex + 123;
            guardCounter = after % 128;
            int parity = after % 2;
            return result;
        }
        getSettings().getEntries();
        throw null;
    }

    // Decodes an obfuscated string by XOR with the key and a rolling prefix.
    private static String decodeString(String string, int start) {
        // A null string becomes a null array, which is passed straight to prepare.
        char[] stringContent = string != null ? string.toCharArray() : null;
        synchronized (StringDecoder.lock) {
            char[] value = StringDecoder.prepare(xorKey, stringContent, start);
            // The first four chars of the buffer are not output; they act as a repeating key
            // chosen by index modulo 4.
            StringDecoder.index = 4;
            while (true) {
                int current = StringDecoder.index;
                if (current >= value.length) {
                    return new String(value, 4, value.length - 4);
                }
                current -= 4;
                StringDecoder.position = current;
                int at = StringDecoder.index;
                // The long product is cut to its low 16 bits by the char cast. At index 4 the
                // position is 0, so the product term is 0 and the char is XORed only with
                // value[0].
                value[at] = (char) (int) (value[at] ^ value[at % 4] ^ StringDecoder.position * xorKey);
                StringDecoder.index++;
            }
        }
    }

    public final boolean isFlagEnabled() {
        int next = guardCounter + 95;
        guardIndex = next % 128;
        int parity = next % 2;
        boolean returnValue = getConfig()
                .optBoolean(decodeString("\ub9e0\u266d\ub987\uceca\u3b11\uf4bf\u0e0d\u594f", 1 - TextUtils.getCapsMode("", 0, 0))
                .intern(), true);
        int after = guardIndex + 119;
        guardCounter = after % 128;
        int afterParity = after % 2;
        return returnValue;
    }

    public final int getRetryCount() {
        int next = guardCounter + 27;
        guardIndex = next % 128;
        int parity = next % 2;
        // The retry count comes straight from the provider with no bounds check or default.
        int result = getSettings().getRetryCount();
        int after = guardCounter + 115;
        guardIndex = after % 128;
        if ((after % 2 == 0 ? 41 : 96) == 96) {
            return result;
        }
        throw null;
    }

    public final List<String> getUrls() {
        int next = guardCounter + 31;
        guardIndex = next % 128;
        int parity = next % 2;
        // URLs are forwarded unchanged from the provider.
        List<String> result = getSettings().getUrls();
        int after = guardCounter + 107;
        guardIndex = after % 128;
        int afterParity = after % 2;
        return result;
    }

    public final boolean isAuditEnabled() {
        int next = guardIndex + 43;
        guardCounter = next % 128;
        JSONObject returnObj;
        int stringPosition;
        // Both branches read the same config; only the indexOf call differs, and its result is
        // negated to give decodeString its start value.
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            returnObj = getConfig();
            stringPosition = TextUtils.indexOf("", 'Z', 1, 1);
        } else {
            returnObj = getConfig();
            stringPosition = TextUtils.indexOf("", '0', 0, 0);
        }
        return returnObj.optBoolean(decodeString("\u1b4d\ua5a8\u1b2a\u912c\ub8d4\uab4c\ue4c3\ub381", -stringPosition).intern(), true);
    }

    public final int getTimeout() {
        int next = guardCounter + 47;
        guardIndex = next % 128;
        int parity = next % 2;
        // The timeout is forwarded unchanged, so its units and range are whatever the provider
        // uses.
        int timeout = getSettings().getTimeout();
        int after = guardCounter + 39;
        guardIndex = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return timeout;
        }
        throw null;
    }
}
