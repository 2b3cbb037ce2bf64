/*
 * Builds, copies, merges and converts org.json objects and arrays, and shortens long string values
 * throughout a nested JSON tree. Copies are made by serializing and reparsing, and copying or
 * merging can then drop ConfigKeys.STRIPPED_KEY. Conversions to lists and maps go through
 * mapJsonArray and mapJsonObject, which call a reader callback for each element or key. Truncation
 * starts at truncateFieldsExcluding and recurses through truncateValue, which modifies nested
 * containers in place and returns new text only for strings. Key names, log text and the
 * truncation suffix come from decode, which holds a shared lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventJsonBuilder {
    /**
     * Returns the value for array index i; mapJsonArray leaves out any null result.
     */
    public interface JsonItemReader<T> { T readItem(JSONArray array, int i); }
    /**
     * Returns the value for one key; mapJsonObject stores whatever comes back, null included.
     */
    public interface JsonValueReader<T> { T readValue(JSONObject object, String key); }

    private static int guardIndex = 1;
    private static int guardCounter;
    /**
     * Four key characters read by decode in every round; changing any of them changes every string
     * decode returns.
     */
    private static char teaKey0 = '\u6867';
    private static char teaKey1 = '\u4e22';
    private static char teaKey2 = '\uaf49';
    private static char teaKey3 = '\u8d65';

    /**
     * Returns a deep copy without STRIPPED_KEY; a null or unparsable source gives a new empty
     * object, never null.
     */
    public static JSONObject copyWithoutKey(JSONObject source) {
        guardCounter = (guardIndex + 41) % 128;
        return copyJsonObject(source, true);
    }

    /**
     * optJSONArray gives null when the key is missing or its value is not an array, and both cases
     * return defaultList unchanged.
     */
    public static List<String> getStringList(JSONObject o, String key, List<String> defaultList) {
        guardCounter = (guardIndex + 5) % 128;
        JSONArray arr = o.optJSONArray(key);
        if (arr == null) {
            guardCounter = (guardIndex + 113) % 128;
            return defaultList;
        }
        List<String> list = toStringList(arr);
        guardCounter = (guardIndex + 19) % 128;
        return list;
    }

    /**
     * A null input returns null and an empty object returns an empty map; otherwise there is one
     * entry per key, each value produced by the reader.
     */
    public static <T> Map<String, T> mapJsonObject(JSONObject jsonObject, JsonValueReader<T> reader) {
        int i = guardIndex + 91;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (jsonObject == null) {
            return null;
        }
        HashMap<String, T> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            int i1 = guardCounter + 91;
            guardIndex = i1 % 128;
            String key = keys.next();
            map.put(key, reader.readValue(jsonObject, key));
            if (i1 % 2 == 0) {
                throw null;
            }
        }
        return map;
    }

    public static Map<String, String> toStringMap(JSONObject jsonObject) {
        Map<String, String> map = mapJsonObject(jsonObject, new JsonValueReader<String>() {
            @Override
            public final String readValue(JSONObject jSONObject, String str) {
                // The key always exists here because it comes from keys(), so optString converts
                // the stored value, for example a number, to its string form.
                return jSONObject.optString(str, null);
            }
        });
        int i = guardIndex + 125;
        guardCounter = i % 128;
        if (i % 2 == 0) {
            return map;
        }
        throw null;
    }

    /**
     * Non-negative requestIds write the four arguments under four decoded keys; otherwise -1 is
     * written under four keys. A JSONException is logged and the partly filled object is still
     * returned.
     */
    public static JSONObject createEventJson(int eventType, int rc, long requestId, long duration) {
        JSONObject o = new JSONObject();
        try {
            // 0 counts as a real id; only values of -1 and below take the placeholder branch.
            if (requestId > -1L) {
                guardCounter = (guardIndex + 83) % 128;
                o.put(decode("", 1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), eventType);
                o.put(decode("", -ExpandableListView.getPackedPositionChild(0L)).intern(), rc);
                o.put(decode("", -TextUtils.indexOf("", '0', 0)).intern(), requestId);
                o.put(decode("", View.MeasureSpec.getMode(0) + 1).intern(), duration);
                guardIndex = (guardCounter + 29) % 128;
            } else {
                long uptimeMillis = SystemClock.uptimeMillis();
                o.put(decode("", uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1).intern(), -1);
                o.put(decode("", View.MeasureSpec.makeMeasureSpec(0, 0) + 1).intern(), -1);
                o.put(decode("", View.combineMeasuredStates(0, 0) + 1).intern(), -1);
                o.put(decode("", -TextUtils.lastIndexOf("", '0', 0)).intern(), -1);
            }
        } catch (JSONException e) {
            // The error is logged and not rethrown, so callers always receive an object.
            AdQualityLog.logError(decode("", 8 - TextUtils.indexOf("", '0')).intern(),
                    decode("", 29 - TextUtils.getOffsetAfter("", 0)).intern(), e);
        }
        guardIndex = (guardCounter + 19) % 128;
        return o;
    }

    /**
     * The toString-and-parse round trip makes nested objects and arrays in the copy independent of
     * the source. Null input or a parse failure falls through to a fresh empty object.
     */
    public static JSONObject copyJsonObject(JSONObject source, boolean removeKey) {
        if (source != null) {
            try {
                JSONObject copy = new JSONObject(source.toString());
                if (!removeKey) {
                    return copy;
                }
                copy.remove(ConfigKeys.STRIPPED_KEY);
                guardIndex = (guardCounter + 125) % 128;
                return copy;
            } catch (JSONException unused) {
                // fall back to an empty object
            }
        }
        JSONObject empty = new JSONObject();
        guardCounter = (guardIndex + 109) % 128;
        return empty;
    }

    /**
     * Delegates to mergeJsonObjectsStrip; removeKey is true when the counter sum i is odd, because
     * only that branch yields 36.
     */
    public static void mergeJsonObjects(JSONObject destination, JSONObject source) {
        int i = guardIndex + 109;
        guardCounter = i % 128;
        mergeJsonObjectsStrip(destination, source, (i % 2 != 0 ? 36 : 81) == 36);
        guardCounter = (guardIndex + 55) % 128;
    }

    /**
     * Copies every top-level key of source into target, overwriting existing keys. Nested values
     * are shared by reference, not copied, so later edits show in both objects. Nothing happens
     * when either argument is null, and a key whose put throws is skipped while the rest are still
     * copied.
     */
    public static void mergeJsonObjectsStrip(JSONObject target, JSONObject source, boolean removeKey) {
        guardIndex = (guardCounter + 67) % 128;
        if (target != null && source != null) {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException unused) {
                    // skip keys that cannot be copied
                }
            }
            // Removal runs after the copy, so STRIPPED_KEY is gone even if target already held it
            // before the merge.
            if (removeKey) {
                int i = guardCounter + 115;
                guardIndex = i % 128;
                target.remove(ConfigKeys.STRIPPED_KEY);
                if (i % 2 == 0) {
                    int failure = 72 / 0;
                }
            }
        }
        int i2 = guardIndex + 119;
        guardCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * A null array gives null. Null reader results are dropped, so list positions can differ from
     * array indices: for 3 elements with index 1 reading null, the list has 2 items.
     */
    public static <T> List<T> mapJsonArray(JSONArray jsonArray, JsonItemReader<T> reader) {
        if (jsonArray != null) {
            ArrayList<T> list = new ArrayList<>();
            guardCounter = (guardIndex + 87) % 128;
            for (int i = 0; i < jsonArray.length(); i++) {
                guardCounter = (guardIndex + 83) % 128;
                T item = reader.readItem(jsonArray, i);
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        }
        return null;
    }

    public static <T> List<T> jsonArrayToList(JSONArray jsonArray) {
        List<T> list = mapJsonArray(jsonArray, new JsonItemReader<T>() {
            @Override
            public final T readItem(JSONArray jSONArray, int i) {
                // Unchecked cast with no type check here; a wrong element type only fails when the
                // caller reads it. Inside the loop opt never returns null, so JSON nulls come back
                // as JSONObject.NULL and are kept.
                return (T) jSONArray.opt(i);
            }
        });
        guardIndex = (guardCounter + 41) % 128;
        return list;
    }

    /**
     * Null input gives null; elements are passed through as opt returns them and are not converted
     * to strings.
     */
    public static List<String> toStringList(JSONArray jsonArray) {
        int i = guardIndex + 61;
        int i1 = i % 128;
        guardCounter = i1;
        if (jsonArray == null) {
            i1 += 103;
            guardIndex = i1 % 128;
            return null;
        }
        return jsonArrayToList(jsonArray);
    }

    /**
     * Shortens every top-level field not named in keysToSkip; a null list skips nothing. Nested
     * objects go through truncateFields with no skip list, so skipped names only apply at the top
     * level. A JSONException stops the walk and is logged, and fields already processed stay
     * shortened.
     */
    public static void truncateFieldsExcluding(JSONObject jsonObject, int maxCharactersPerField, List<String> keysToSkip) {
        try {
            // names() returns null for an object with no keys, leaving it unchanged.
            JSONArray names = jsonObject.names();
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    String key = names.optString(i);
                    if (keysToSkip != null) {
                        int i2 = guardCounter + 99;
                        guardIndex = i2 % 128;
                        if (i2 % 2 == 0) {
                            int failure = 92 / 0;
                        }
                        if (keysToSkip.contains(key)) {
                            continue;
                        }
                    }
                    truncateField(jsonObject, key, maxCharactersPerField);
                }
            }
        } catch (JSONException e) {
            AdQualityLog.logError(decode("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 9).intern(),
                    decode("", TextUtils.getTrimmedLength("") + 21).intern(), e);
            return;
        }
        int i1 = guardCounter + 71;
        guardIndex = i1 % 128;
        if (i1 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Same walk as truncateFieldsExcluding with nothing skipped; used for objects nested inside
     * values.
     */
    private static void truncateFields(JSONObject jsonObject, int maxCharactersPerField) {
        guardIndex = (guardCounter + 71) % 128;
        truncateFieldsExcluding(jsonObject, maxCharactersPerField, null);
        guardCounter = (guardIndex + 23) % 128;
    }

    /**
     * Writes back only when truncateValue returns text. Nested containers were already changed in
     * place and return null, and numbers and booleans also return null, so none of those are
     * rewritten.
     */
    private static void truncateField(JSONObject jsonObject, String name, int maxCharactersPerField) throws JSONException {
        guardCounter = (guardIndex + 23) % 128;
        String value = truncateValue(jsonObject.opt(name), maxCharactersPerField);
        if (value != null) {
            int i = guardCounter + 9;
            guardIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            // an empty result removes the field
            jsonObject.put(name, value.equals("") ? null : value);
        }
    }

    // Decodes an obfuscated string constant (16-round TEA-style block decryption).
    private static String decode(String encoded, int length) {
        // Takes the input two characters at a time, runs 16 rounds that mix each pair with the
        // four key characters and a running sum, and stores the pair at the same position. It
        // returns the first length characters, so input needs an even length and length must not
        // exceed it.
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // The position is kept in the shared CipherState.index, so the lock stops concurrent calls
        // from moving each other's position.
        synchronized (CipherState.lock) {
            char[] output = new char[input.length];
            CipherState.index = 0;
            char[] block = new char[2];
            while (true) {
                int position = CipherState.index;
                if (position >= input.length) {
                    return new String(output, 0, length);
                }
                block[0] = input[position];
                position++;
                block[1] = input[position];
                // sum starts at 58224 and drops by 40503 each round; the compound assignments
                // narrow each result back to a 16-bit char.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + teaKey0 ^ (block[0] >>> 5) + teaKey1;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + teaKey2 ^ (block[1] >>> 5) + teaKey3;
                    sum -= 40503;
                }
                int target = CipherState.index;
                output[target] = block[0];
                output[target + 1] = block[1];
                CipherState.index = target + 2;
            }
        }
    }

    /**
     * Passes each visited element to truncateArrayElement, which rewrites strings and modifies
     * nested containers in place.
     */
    private static void truncateArrayValues(JSONArray jsonArray, int maxCharactersPerField) throws JSONException {
        guardCounter = (guardIndex + 83) % 128;
        int i = 0;
        while (i < jsonArray.length()) {
            int i2 = guardIndex + 89;
            guardCounter = i2 % 128;
            truncateArrayElement(jsonArray, i, maxCharactersPerField);
            if (i2 % 2 != 0) {
                i += 117;
            } else {
                i++;
            }
        }
    }

    /**
     * Replaces the element only when truncateValue returned text; containers were already updated
     * in place.
     */
    private static void truncateArrayElement(JSONArray jsonArray, int i, int maxCharactersPerField) throws JSONException {
        guardIndex = (guardCounter + 45) % 128;
        String value = truncateValue(jsonArray.opt(i), maxCharactersPerField);
        if (value != null) {
            int i2 = guardIndex + 37;
            guardCounter = i2 % 128;
            jsonArray.put(i, value);
            if (i2 % 2 != 0) {
                throw null;
            }
        }
    }

    /**
     * Objects and arrays are shortened recursively and return null; other non-string values also
     * return null. A string longer than the limit becomes its first maxCharactersPerField
     * characters combined with a decoded suffix, and a shorter string comes back unchanged. With a
     * limit of 5, "abcdefgh" keeps "abcde" plus the suffix, while "abcde" is returned as is
     * because the comparison is strict.
     */
    private static String truncateValue(Object value, int maxCharactersPerField) throws JSONException {
        int i = guardIndex + 21;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (value instanceof JSONObject) {
            truncateFields((JSONObject) value, maxCharactersPerField);
        } else if (value instanceof JSONArray) {
            truncateArrayValues((JSONArray) value, maxCharactersPerField);
        } else if (value instanceof String) {
            String text = (String) value;
            if (text.length() > maxCharactersPerField) {
                StringBuilder builder = new StringBuilder().append(text.substring(0, maxCharactersPerField));
                String truncated = StringBuilderUtils.appendAndBuild(decode("",
                        14 - Gravity.getAbsoluteGravity(0, 0)), builder);
                int i2 = guardCounter + 11;
                guardIndex = i2 % 128;
                if (i2 % 2 != 0) {
                    return truncated;
                }
                throw null;
            }
            return text;
        }
        return null;
    }
}
