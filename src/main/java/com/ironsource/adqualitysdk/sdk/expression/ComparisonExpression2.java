/*
 * Supplies the inequality hooks for a comparison node that extends ComparisonExpression. Two
 * objects match when they are not the same reference, two strings match when equals reports them
 * different, and an ordering result matches when it is nonzero. Each hook also advances the static
 * counters modulo 128, and getTag decodes its text through StringDecoder under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;

public final class ComparisonExpression2 extends ComparisonExpression {
    private static long seedValue = 7792283556494717104L;
    private static int flagA;
    private static int flagB = 1;

    public ComparisonExpression2(Expression left, Expression right, Cursor2 cursor) {
        super(left, right, cursor);
    }

    @Override
    public final boolean matchesObjects(Object leftValue, Object rightValue) {
        // Identity is tested rather than equals, so two distinct but equal Integer objects count
        // as a match, while the same reference or null with null does not.
        if (leftValue == rightValue) {
            int next = flagB + 93;
            flagA = next % 128;
            return false;
        }
        int next = flagB + 25;
        flagA = next % 128;
        return true;
    }

    @Override
    public final boolean matchesComparison(int result) {
        // A comparison result of 0 means the operands compared equal, so it yields false; a
        // nonzero result is the inequality case.
        int counter = flagA;
        int next = counter + 91;
        flagB = next % 128;
        if (next % 2 != 0) {
            if (result == 0) {
                return false;
            }
            counter += 69;
            flagB = counter % 128;
            if (counter % 2 != 0) {
                return true;
            }
            throw null;
        }
        throw null;
    }

    @Override
    public final String getTag() {
        int next = flagB + 101;
        flagA = next % 128;
        String tag = decodeString("", TextUtils.lastIndexOf("", '0') + 1).intern();
        int after = flagA + 11;
        flagB = after % 128;
        return tag;
    }

    @Override
    public final boolean matchesStrings(String leftStr, String rightStr) {
        // Content equality through String.equals: a null leftStr throws NullPointerException,
        // while a null rightStr counts as different.
        if (leftStr.equals(rightStr)) {
            int next = flagB + 31;
            flagA = next % 128;
            if (next % 2 == 0) {
                return false;
            }
            int trap = 76 / 0;
            return false;
        }
        int next = flagB + 105;
        flagA = next % 128;
        return true;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String str, int i) {
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (StringDecoder.LOCK) {
            // The first four chars of the buffer act as a rolling key. Each later char is XORed
            // with key char index mod 4 and with (index minus 4) times seedValue, and only the
            // chars after the key are returned.
            char[] decryptChars = StringDecoder.decryptChars(seedValue, chars, i);
            StringDecoder.index = 4;
            while (StringDecoder.index < decryptChars.length) {
                StringDecoder.tmp = StringDecoder.index - 4;
                int current = StringDecoder.index;
                decryptChars[current] = (char) (decryptChars[current] ^ decryptChars[current % 4] ^ StringDecoder.tmp * seedValue);
                StringDecoder.index++;
            }
            return new String(decryptChars, 4, decryptChars.length - 4);
        }
    }
}
