/*
 * Implements strict greater-than on top of RelationalExpression. matchesComparison is true only
 * for a positive comparison result. getOperator decodes a one-character string by XOR with xorKey
 * and a position-scaled multiplier. The static counters are stepped on each call and kept modulo
 * 128.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;

public final class GreaterThanExpression extends RelationalExpression {
    private static long xorKey = 898424650881972586L;
    private static int controlFlowSeed = 1;
    private static int controlFlowState;

    // Decodes an obfuscated string constant by XOR with a position-dependent key.
    private static String decode(String encoded, int multiplier) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (SyncState.lock) {
            SyncState.multiplier = multiplier;
            char[] result = new char[chars.length];
            SyncState.index = 0;
            while (true) {
                int i = SyncState.index;
                if (i >= chars.length) {
                    return new String(result);
                }
                // Each character is XORed with multiplier times its index and with xorKey,
                // truncated to 16 bits. A null input throws here at chars.length.
                result[i] = (char) (int) (chars[i] ^ SyncState.multiplier * i ^ xorKey);
                SyncState.index++;
            }
        }
    }

    public GreaterThanExpression(Expression left, Expression right, Cursor2 cursor2) {
        super(left, right, cursor2);
    }

    @Override
    public final String getOperator() {
        int step = controlFlowState + 111;
        controlFlowSeed = step % 128;
        // The parity picks between two multipliers, but the input is a single character and only
        // index 0 is used. At index 0 the multiplier term is zero, so both choices give the same
        // result.
        return decode("\u3954",
                (step % 2 == 0 ? 1 : 49) != 49 ? 8683 - TextUtils.indexOf("", "", 1, 1)
                : 3067 - TextUtils.indexOf("", "", 0, 0)).intern();
    }

    @Override
    public final boolean matchesComparison(int comparison) {
        int state = controlFlowState;
        int step = state + 115;
        controlFlowSeed = step % 128;
        int parity = step % 2;
        // Only a strictly positive result matches, so equal numbers give false.
        if ((comparison > 0 ? 1 : 0) != 0) {
            state += 89;
            controlFlowSeed = state % 128;
            int positiveParity = state % 2;
            return true;
        }
        state += 21;
        controlFlowSeed = state % 128;
        int otherParity = state % 2;
        return false;
    }
}
