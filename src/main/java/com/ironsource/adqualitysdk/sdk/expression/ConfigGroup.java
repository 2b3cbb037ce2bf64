/*
 * Reads one configuration group from a JSONObject into several fields: a name, an endpoint string,
 * an enabled flag, a list of tag strings, a list of CampaignRule entries and two maps keyed by
 * JSON property name. The constructor looks up each property by a key produced through
 * decodeString. It hands arrays and objects to EventJsonBuilder with a reader for each element
 * type, then wraps each result with orEmptyList or orEmptyMap. The getters return the stored
 * fields. The static counters lastOp and opCounter are shared by every instance and method of the
 * class.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ConfigGroup {

    // Counters driving the opaque control flow of the methods below.
    private static int lastOp = 1;
    private static int opCounter;

    /**
     * Read from the JSON by the constructor and passed through KeyTransform before it is stored.
     */
    private String endpoint;
    /**
     * Read with optBoolean, so it is false when the property is missing or cannot be read as a
     * boolean.
     */
    private boolean enabled;
    private String name;
    /**
     * Each element is one string from a JSON array, passed through KeyTransform by KeyReader.
     */
    private List<String> tags;
    /**
     * Holds one CampaignRule per array index, built by CampaignRuleReader from the object at that
     * index.
     */
    private List<CampaignRule> entries;
    /**
     * Keyed by the property names of one JSON object; each value is built by MethodInfoReader.
     */
    private Map<String, MethodInfo> rulesByName;
    /**
     * Keyed by property name like rulesByName; each RuleEntry receives the source string given to
     * the constructor.
     */
    private Map<String, RuleEntry> groupsByName;

    /**
     * Parameter s is not stored here; it only reaches each RuleEntry through RuleEntryReader,
     * while str becomes the group name.
     */
    public ConfigGroup(String s, String str, JSONObject jsonObject) {
        this.name = KeyTransform.transform(str);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        this.endpoint = KeyTransform.transform(jsonObject.optString(decodeString(240 - (ViewConfiguration.getEdgeSlop() >> 16), 5 - KeyEvent.normalizeMetaState(0), "", (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 5, false).intern()));
        this.enabled = jsonObject.optBoolean(decodeString(235 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 8 - Color.green(0), "", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8, false).intern());
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        long threadTime = SystemClock.currentThreadTimeMillis();
        // Array elements become strings through KeyReader, and a null mapping result is replaced
        // by an empty list.
        this.tags = orEmptyList(EventJsonBuilder.mapJsonArray(jsonObject.optJSONArray(decodeString(236 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 6, "", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 7, false).intern()), new KeyReader()));
        this.entries = orEmptyList(EventJsonBuilder.mapJsonArray(jsonObject.optJSONArray(decodeString(241 - ExpandableListView.getPackedPositionType(0L), 5 - TextUtils.getOffsetAfter("", 0), "", 3 - View.combineMeasuredStates(0, 0), true).intern()), new CampaignRuleReader()));
        this.rulesByName = orEmptyMap(EventJsonBuilder.mapJsonObject(jsonObject.optJSONObject(decodeString(239 - (ViewConfiguration.getPressedStateDuration() >> 16), 6 - (ViewConfiguration.getTapTimeout() >> 16), "", 4 - (ViewConfiguration.getTouchSlop() >> 8), false).intern()), new MethodInfoReader()));
        // The reader is given s, so every rule in this map parses and logs its errors under that
        // source string.
        this.groupsByName = orEmptyMap(EventJsonBuilder.mapJsonObject(jsonObject.optJSONObject(decodeString(237 - ExpandableListView.getPackedPositionType(0L), 7 - Gravity.getAbsoluteGravity(0, 0), "", 4 - MotionEvent.axisFromString(""), false).intern()), new RuleEntryReader(s)));
    }

    /**
     * Swaps a null map for a new mutable HashMap, so a missing JSON object gives callers an empty
     * map instead of null.
     */
    private static <K, V> Map<K, V> orEmptyMap(Map<K, V> map) {
        int i = lastOp;
        int i1 = i + 49;
        opCounter = i1 % 128;
        if (i1 % 2 == 0) {
            if (map != null) {
                i += 7;
                opCounter = i % 128;
                if (i % 2 != 0) {
                    int i2 = 3 / 0;
                }
                return map;
            }
            return new HashMap<>();
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Swaps a null list for a new ArrayList; a non-null list is returned as the same instance, not
     * a copy.
     */
    private static <T> List<T> orEmptyList(List<T> list) {
        if (list != null) {
            int i = opCounter + 7;
            int i1 = i % 128;
            lastOp = i1;
            if (i % 2 == 0) {
                int i2 = 84 / 0;
            }
            i1 += 125;
            opCounter = i1 % 128;
            return list;
        }
        return new ArrayList<>();
    }

    public final String getName() {
        int i = lastOp + 111;
        opCounter = i % 128;
        String str = this.name;
        lastOp = (opCounter + 77) % 128;
        return str;
    }

    // Decodes an obfuscated string constant: shift each char, rotate, optionally reverse.
    private static String decodeString(int i, int i2, String str, int i3, boolean z) {
        // i2 is the output length, and i2 characters are read from charArray, so i2 must not
        // exceed the length of str.
        char[] charArray = str != null ? str.toCharArray() : null;
        // The lock guards the static DecodeState fields used as loop index and scratch space, so
        // concurrent calls cannot disturb each other's position.
        synchronized(DecodeState.LOCK) {
            char[] cArr = new char[i2];
            DecodeState.index = 0;
            while (true) {
                int i5 = DecodeState.index;
                if (i5 >= i2) {
                    break;
                }
                DecodeState.current = charArray[i5];
                // Each output char is the input char plus i, minus xorKey, with the char cast
                // wrapping the result to 16 bits.
                cArr[DecodeState.index] = (char) (DecodeState.current + i);
                int i6 = DecodeState.index;
                cArr[i6] = (char) (cArr[i6] - xorKey);
                DecodeState.index++;
            }
            // Rotates left by i3 through a temporary copy: for i2 = 5 and i3 = 2, abcde becomes
            // cdeab. An i3 larger than i2 makes arraycopy throw.
            if (i3 > 0) {
                DecodeState.shift = i3;
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, 0, cArr2, 0, i2);
                System.arraycopy(cArr2, 0, cArr, i2 - DecodeState.shift, DecodeState.shift);
                System.arraycopy(cArr2, DecodeState.shift, cArr, 0, i2 - DecodeState.shift);
            }
            // When z is true the rotated result is also reversed, so cdeab becomes baedc.
            if (z) {
                char[] cArr3 = new char[i2];
                DecodeState.index = 0;
                while (true) {
                    int i7 = DecodeState.index;
                    if (i7 >= i2) {
                        break;
                    }
                    cArr3[i7] = cArr[(i2 - DecodeState.index) - 1];
                    DecodeState.index++;
                }
                cArr = cArr3;
            }
            return new String(cArr);
        }
    }

    public final String getEndpoint() {
        int i = opCounter + 43;
        lastOp = i % 128;
        if (i % 2 == 0) {
            return this.endpoint;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final List<CampaignRule> getEntries() {
        int i = opCounter;
        int i1 = i + 1;
        lastOp = i1 % 128;
        List<CampaignRule> list = this.entries;
        if (i1 % 2 == 0) {
            int i2 = 78 / 0;
        }
        i += 67;
        lastOp = i % 128;
        if (i % 2 != 0) {
            return list;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final Map<String, MethodInfo> getRulesByName() {
        int i = opCounter;
        int i1 = i + 83;
        lastOp = i1 % 128;
        if (i1 % 2 != 0) {
            Map<String, MethodInfo> map = this.rulesByName;
            i += 19;
            lastOp = i % 128;
            return map;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final List<String> getTags() {
        int i = opCounter;
        int i1 = i + 125;
        lastOp = i1 % 128;
        if (i1 % 2 != 0) {
            List<String> list = this.tags;
            i += 69;
            lastOp = i % 128;
            if (i % 2 != 0) {
                return list;
            }
            int i2 = 6 / 0;
            return list;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final boolean isEnabled() {
        int i = lastOp + 97;
        opCounter = i % 128;
        boolean z = this.enabled;
        lastOp = (opCounter + 5) % 128;
        return z;
    }

    public final Map<String, RuleEntry> getGroupsByName() {
        int i = lastOp + 37;
        opCounter = i % 128;
        Map<String, RuleEntry> map = this.groupsByName;
        lastOp = (opCounter + 31) % 128;
        return map;
    }

    /**
     * Subtracted from every character after the per-call offset i has been added in decodeString.
     */
    private static int xorKey = 129;
}
