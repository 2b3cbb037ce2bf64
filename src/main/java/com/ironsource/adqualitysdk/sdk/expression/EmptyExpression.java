/*
 * A no-op node: evaluate hands back a fresh null-valued Result2 after calling reset on it, and
 * toString returns a decoded constant. Its decodeString uses the same index-times-key and seed XOR
 * as AddExpression's and locks the same SyncState.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.util.TypedValue;

public final class EmptyExpression extends Expression2 {
    private static int flagA = 1;
    private static long seed = 3875154288889579080L;
    private static int flagB;

    @Override
    public final Result2 evaluate(CallbackHandle callbackHandle, Context2 context) {
        // A new result on each call, so callers never share one instance; reset is applied before
        // it is returned.
        Result2 result = new Result2(null);
        result.reset();
        int index = flagB + 61;
        flagA = index % 128;
        return result;
    }

    @Override
    public final String toString() {
        int next = flagA + 41;
        flagB = next % 128;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        String decoded = decodeString("", 47963 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1))).intern();
        int after = flagB + 15;
        flagA = after % 128;
        return decoded;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String str, int i) {
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (SyncState.LOCK) {
            SyncState.pendingCount = i;
            char[] out = new char[chars.length];
            SyncState.activeCount = 0;
            // SyncState.activeCount is the loop counter, so the lock must be held for the whole
            // pass to keep other decoders from moving it.
            while (SyncState.activeCount < chars.length) {
                int index = SyncState.activeCount;
                out[index] = (char) (chars[index] ^ SyncState.pendingCount * index ^ seed);
                SyncState.activeCount++;
            }
            return new String(out);
        }
    }
}
