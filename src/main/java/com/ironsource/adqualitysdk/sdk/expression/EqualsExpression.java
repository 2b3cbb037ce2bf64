/*
 * Implements equality on top of the inherited comparison. Numeric pairs reach matchesComparison,
 * string pairs reach matchesStrings, which uses String.equals, and any other pair reaches
 * matchesObjects, which tests reference identity. getOperator decodes the operator text from the
 * two-entry charTable by XOR. The static counters are stepped on each call and kept modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;
import android.view.ViewConfiguration;

public final class EqualsExpression extends ComparisonExpression {
    private static int controlFlowState;
    private static int controlFlowSeed = 1;
    private static char[] charTable = {'=', '\ue64d'};
    /**
     * Multiplied by the character position in decode, so at position 0 this term drops out and
     * only the table entry XOR key remains.
     */
    private static long xorKey = 8725969972225042032L;

    // Decodes an obfuscated string constant from the character table by XOR.
    private static String decode(char key, int length, int offset) {
        synchronized (CharDecoder.lock) {
            char[] result = new char[length];
            CharDecoder.index = 0;
            while (true) {
                int i = CharDecoder.index;
                if (i >= length) {
                    return new String(result);
                }
                // The XOR is computed as a long, and the cast keeps only its low 16 bits. offset +
                // length must stay within the two entries of charTable.
                result[i] = (char) (int) (charTable[offset + i] ^ i * xorKey ^ key);
                i++;
                CharDecoder.index = i;
            }
        }
    }

    @Override
    public final boolean matchesComparison(int comparison) {
        int state = controlFlowState;
        int step = state + 109;
        controlFlowSeed = step % 128;
        if ((step % 2 == 0 ? 45 : 34) != 45) {
            // A comparison of 0 means the BigDecimal values are equal regardless of scale, so
            // "1.0" equals "1".
            if (comparison == 0) {
                state += 41;
                controlFlowSeed = state % 128;
                int parity = state % 2;
                return true;
            }
            return false;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final boolean matchesStrings(String first, String second) {
        int step = controlFlowSeed + 121;
        controlFlowState = step % 128;
        int parity = step % 2;
        // Content equality that is case-sensitive, with no trimming.
        boolean equals = first.equals(second);
        int nextStep = controlFlowSeed + 53;
        controlFlowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 22 : 17) != 22) {
            return equals;
        }
        try {
            int trap = 26 / 0;
            return equals;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getOperator() {
        int step = controlFlowState + 111;
        controlFlowSeed = step % 128;
        char key;
        int length;
        // The parity selects how key and length are derived. In the first branch, length is 3
        // minus the sign of the scroll friction, so it is 2 when friction is positive.
        if ((step % 2 == 0 ? 23 : 91) != 23) {
            key = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            length = 3 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        } else {
            key = (char) (ViewConfiguration.getScrollDefaultDelay() << 1);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            length = 4 % (scrollFriction > 2.0F ? 1 : scrollFriction == 2.0F ? 0 : -1);
        }
        // The offset is View.resolveSize(0, 0), which returns the requested size 0 because measure
        // spec 0 is unspecified, so decoding starts at the table start.
        return decode(key, length, View.resolveSize(0, 0)).intern();
    }

    @Override
    public final boolean matchesObjects(Object first, Object second) {
        int state = controlFlowState;
        int step = state + 25;
        controlFlowSeed = step % 128;
        int parity = step % 2;
        // Uses identity rather than equals(), so two distinct but equal objects give false.
        if ((first == second ? 5 : 40) != 40) {
            state += 25;
            controlFlowSeed = state % 128;
            if ((state % 2 == 0 ? 56 : 83) != 56) {
                return true;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    public EqualsExpression(Expression left, Expression right, Cursor2 cursor2) {
        super(left, right, cursor2);
    }
}
