/*
 * Builds a named rule from a JSONObject that holds a list of parameter names and an expression
 * string. RuleParser parses the expression and RuleBuilder turns it into an Expression2 handler.
 * If parsing or building throws, the error is logged under the source string and the handler stays
 * null. execute binds argument values to the parameter names by position in a new CallbackHandle.
 * It then evaluates the handler against it, or logs an error and returns null when there is no
 * handler.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RuleEntry {
    private static int lastOp = 1;
    private static int opCounter = 0;
    /**
     * Mixed into every character in decodeString; only its low 16 bits affect the output, because
     * each result is cast down to char.
     */
    private static long seedKey = -7782036705588370133L;
    private String name;
    /**
     * Order follows the JSON array, and execute pairs these names with arguments by that same
     * position.
     */
    private String[] paramNames;
    /**
     * Stays null when parsing or building fails in the constructor, which execute checks before
     * evaluating.
     */
    private Expression2 handler;

    /**
     * str is the source tag used for parsing and logging, and str2 is the rule name.
     */
    public RuleEntry(String str, String str2, JSONObject jSONObject) {
        this.name = KeyTransform.transform(str2);
        List mapJsonArray = EventJsonBuilder.mapJsonArray(jSONObject.optJSONArray(decodeString("", ImageFormat.getBitsPerPixel(0) + 24734).intern()), new ParamNameReader());
        this.paramNames = new String[mapJsonArray.size()];
        mapJsonArray.toArray(this.paramNames);
        try {
            // Catching Throwable keeps one bad expression from failing the whole group; the error
            // is logged together with the rule name.
            this.handler = new RuleBuilder(str, str2).build(RuleParser.parse(str, str2, jSONObject.optString(decodeString("", 13633 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())));
        } catch (Throwable th) {
            SdkLogger.logError(str, new StringBuilder().append(decodeString("", 30781 - (ViewConfiguration.getScrollBarSize() >> 8)).intern()).append(this.name).toString(), th);
        }
    }

    /**
     * Pairs list2 names with list values by index into a new HashMap. A repeated name keeps the
     * later value, because put replaces it.
     */
    private Map<String, Object> zipToMap(Context2 context2, List<Object> list, List<String> list2) {
        int i = opCounter + 35;
        lastOp = i % 128;
        int size = list.size();
        int size2 = list2.size();
        // A count mismatch logs the rule name with both sizes under the context tag and yields
        // null instead of a partial map.
        if (size != size2) {
            String tag = context2.getTag();
            StringBuilder sb = new StringBuilder();
            sb.append(this.name);
            sb.append(decodeString("", ExpandableListView.getPackedPositionGroup(0L) + 14243).intern());
            sb.append(list2.size());
            sb.append(decodeString("", (ViewConfiguration.getPressedStateDuration() >> 16) + 3637).intern());
            sb.append(list.size());
            SdkLogger.logError(tag, sb.toString(), null);
            int i3 = lastOp + 111;
            opCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int i5 = 54 / 0;
            }
            return null;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        int i4 = 0;
        while (i4 < list.size()) {
            int i5 = lastOp + 93;
            opCounter = i5 % 128;
            hashMap.put(list2.get(i4), list.get(i4));
            if (i5 % 2 != 0) {
                i4 += 20;
            } else {
                i4++;
            }
        }
        return hashMap;
    }

    // Decodes an obfuscated string constant by XOR with a position-dependent key.
    private static String decodeString(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        // The lock guards the static SyncState fields used as multiplier and loop index, so
        // concurrent calls do not interleave.
        synchronized(SyncState.LOCK) {
            SyncState.pendingCount = i;
            char[] cArr = new char[charArray.length];
            SyncState.activeCount = 0;
            while (true) {
                int i3 = SyncState.activeCount;
                if (i3 >= charArray.length) {
                    return new String(cArr);
                }
                // Multiplication binds before XOR, so each char is XORed with i times its index,
                // then with seedKey, and the cast keeps the low 16 bits.
                cArr[i3] = (char) (int) (charArray[i3] ^ SyncState.pendingCount * i3 ^ seedKey);
                SyncState.activeCount++;
            }
        }
    }

    /**
     * Arguments are positional and must match paramNames in count; otherwise zipToMap logs the
     * mismatch and returns null.
     */
    public final Result2 execute(CallbackHandle callbackHandle, Context2 context2, List<Object> list) {
        // The new handle carries the bound parameters but keeps the owner of the caller's handle.
        CallbackHandle callbackHandle2 = new CallbackHandle(zipToMap(context2, list, Arrays.asList(this.paramNames)), callbackHandle.getOwner());
        Expression2 expression2 = this.handler;
        if (expression2 != null) {
            int i = opCounter + 69;
            lastOp = i % 128;
            Result2 evaluate = expression2.evaluate(callbackHandle2, context2);
            if (i % 2 != 0) {
                return evaluate;
            }
            int i2 = 2 / 0;
            return evaluate;
        }
        // With no handler, a message naming the rule is logged under the context tag and null is
        // returned instead of a result.
        SdkLogger.logError(context2.getTag(), new StringBuilder().append(decodeString("", 58417 - View.MeasureSpec.getSize(0)).intern()).append(this.name).append(decodeString("", 28817 - Color.alpha(0)).intern()).toString(), null);
        int i = lastOp + 109;
        opCounter = i % 128;
        return null;
    }

    public final String getName() {
        int i = lastOp + 69;
        opCounter = i % 128;
        if (i % 2 == 0) {
            return this.name;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
