/*
 * Serves values from the configuration JSON held by BaseConfig, with a per-instance session id as
 * a fallback. Lookup keys are rebuilt at call time by decode from a static character table, and
 * the results are interned. loadConfig picks one nested object, which getString then reads per
 * key, while contains and getSessionId read the top-level object directly. The static
 * branchCounter and branchState are rewritten modulo 128 on every call, and the parity of their
 * sums chooses between alternative code paths.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.UUID;

import org.json.JSONObject;

public final class ConfigStore extends BaseConfig {
    /**
     * Shared with branchState across all instances; each method writes one of them from the other
     * plus a constant, modulo 128.
     */
    private static int branchCounter = 1;
    private static int branchState;
    /**
     * Packed source for decode; each decoded string starts as a slice of it given by an offset and
     * a length.
     */
    private static char[] encodedChars = {};
    private final String sessionId;

    public ConfigStore(SettingsProvider defaults) {
        decode("", false, new int[]{}).intern();
        // The id is a decoded prefix followed by a random UUID string with every occurrence of a
        // decoded substring removed by replace.
        this.sessionId = decode("", false, new int[]{}).intern() + UUID.randomUUID().toString().replace(decode("", false, new int[]{}).intern(), "");
        applySettings(defaults);
    }

    // Rebuilds a string from a slice of the packed character table
    private static String decode(String bitMask, boolean reverse, int[] params) {
        // params holds offset, length, shift and rotation in that order; the steps run as slice,
        // bit-mask unfold, rotate, reverse, then subtract shift, and any failure is rethrown
        // unchecked through rethrow.
        try {
            byte[] bits = bitMask != null ? bitMask.getBytes("") : null;
            String result;
            // The loop index lives in the static ShiftCipherState.index, so the whole decode runs
            // under its lock to keep concurrent callers from sharing it.
            synchronized (ShiftCipherState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                // With a mask, each output char is twice the packed char, plus the mask bit, minus
                // the previous output char; for example packed 50, bit 1 and previous 40 give 100
                // + 1 - 40 = 61.
                if (bits != null) {
                    char[] decoded = new char[length];
                    ShiftCipherState.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = ShiftCipherState.index;
                        if (index >= length) {
                            break;
                        }
                        if (bits[index] == 1) {
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        ShiftCipherState.index = index + 1;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation places: with length 5 and rotation 2, rest is 3, so
                // ABCDE becomes CDEAB.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftCipherState.index = 0;
                    while (true) {
                        int index = ShiftCipherState.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        ShiftCipherState.index = index + 1;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    ShiftCipherState.index = 0;
                    while (true) {
                        int index = ShiftCipherState.index;
                        if (index >= length) {
                            break;
                        }
                        // Subtracts params[2], the same value as shift, from every char.
                        chars[index] -= params[2];
                        ShiftCipherState.index = index + 1;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the nested object stored in the config JSON under a decoded key, or a new empty
     * JSONObject when that key is missing or not an object; the parity of branchState + 29 decides
     * whether the key is decoded with reverse off or on.
     */
    private JSONObject loadConfig() {
        int step = branchState + 29;
        branchCounter = step % 128;
        JSONObject config;
        found: {
            if (step % 2 != 0) {
                config = getConfigJson().optJSONObject(decode("", false, new int[]{}).intern());
                if (config != null) {
                    break found;
                }
            } else {
                config = getConfigJson().optJSONObject(decode("", true, new int[]{}).intern());
                if (config != null) {
                    break found;
                }
            }
            config = new JSONObject();
            int next = branchState + 113;
            branchCounter = next % 128;
        }
        int next = branchState + 123;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            // throws ArithmeticException
            int trap = 35 / 0;
            return config;
        }
        return config;
    }

    /**
     * Looks up key inside loadConfig's object and, when the entry is an object, returns its string
     * field under a decoded name; optString gives an empty string if that field is absent, while a
     * missing entry yields null.
     */
    public final String getString(String key) {
        int step = branchCounter + 63;
        branchState = step % 128;
        if (step % 2 == 0) {
            JSONObject entry = loadConfig().optJSONObject(key);
            if (entry == null) {
                return null;
            }
            int next = branchState + 5;
            branchCounter = next % 128;
            return entry.optString((next % 2 != 0 ? decode("", true, new int[]{}) : decode("", false, new int[]{})).intern());
        }
        loadConfig().optJSONObject(key);
        throw null;
    }

    /**
     * Reports whether the top-level config JSON has a key under the decoded name, without reading
     * its value.
     */
    public final boolean contains() {
        int step = branchState + 119;
        branchCounter = step % 128;
        boolean has = getConfigJson().has(decode("", false, new int[]{}).intern());
        int next = branchCounter + 61;
        branchState = next % 128;
        if (next % 2 == 0) {
            return has;
        }
        throw null;
    }

    /**
     * Prefers a string stored in the config JSON under a decoded key and falls back to this
     * instance's generated sessionId when optString finds none.
     */
    public final String getSessionId() {
        int step = branchCounter + 5;
        branchState = step % 128;
        String id = getConfigJson().optString(decode("", false, new int[]{}).intern(), this.sessionId);
        int next = branchState + 85;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            return id;
        }
        // throws ArithmeticException
        int trap = 59 / 0;
        return id;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the original throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw rethrow(...) so the
        // compiler sees the method end.
        throw (T) thrown;
    }
}
