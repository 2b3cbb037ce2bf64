/*
 * Implements logical AND for the expression tree. evaluateInternal evaluates the left operand and
 * converts it with asBoolean, then wraps the outcome in a Result2. Because Java's &&
 * short-circuits, the right operand is evaluated only when the left one is true. getOperator
 * builds the operator text with the private decode routine and interns it. The two static counters
 * are advanced on each getOperator call and are kept as remainders modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.View;

public final class AndExpression extends ArithmeticOperation {
    /**
     * Updated from controlFlowState in getOperator; every update takes % 128, so after the first
     * call it stays in 0..127.
     */
    private static int controlFlowSeed = 1;
    private static int controlFlowState;
    /**
     * Subtracted from every character after the shift is added, so the net change per character is
     * shift minus 72.
     */
    private static int charOffset = 72;

    // Decodes an obfuscated string constant by shifting, rotating and optionally reversing its characters.
    private static String decode(int shift, int length, String encoded, int rotation, boolean reverse) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // index, current and rotation are static fields of DecodeState. Holding its lock stops two
        // decodes from overwriting each other's index mid-loop.
        synchronized (DecodeState.lock) {
            char[] result = new char[length];
            DecodeState.index = 0;
            while (true) {
                int i = DecodeState.index;
                if (i >= length) {
                    break;
                }
                DecodeState.current = chars[i];
                result[DecodeState.index] = (char) (DecodeState.current + shift);
                int position = DecodeState.index;
                result[position] -= charOffset;
                DecodeState.index = position + 1;
            }
            // Rotates left by rotation positions. For length 5 and rotation 2, "abcde" becomes
            // "cdeab": the first two characters are copied to the end and the rest move to the
            // front. rotation must not exceed length, or arraycopy throws.
            if (rotation > 0) {
                DecodeState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int amount = DecodeState.rotation;
                System.arraycopy(copy, 0, result, length - amount, amount);
                int offset = DecodeState.rotation;
                System.arraycopy(copy, offset, result, 0, length - offset);
            }
            // When reverse is true, the finished array is reversed with the shared index as the
            // loop counter.
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState.index = 0;
                while (true) {
                    int i = DecodeState.index;
                    if (i >= length) {
                        break;
                    }
                    reversed[i] = result[length - i - 1];
                    i++;
                    DecodeState.index = i;
                }
                result = reversed;
            }
            return new String(result);
        }
    }

    public AndExpression(Expression left, Expression right, Cursor2 cursor2) {
        super(left, right, cursor2);
    }

    @Override
    public final String getOperator() {
        // The parity of step selects the argument set. With the initial seed of 1 the first call
        // gives 68, which is even, so the first decode runs with shift 110 and length
        // lastIndexOf("", '0') + 3 = -1 + 3 = 2.
        int step = controlFlowSeed + 67;
        controlFlowState = step % 128;
        String s = ((step % 2 != 0 ? 1 : 0) != 1
                ? decode(View.MeasureSpec.getSize(0) + 110, TextUtils.lastIndexOf("", '0') + 3, "\0\0",
                (android.os.Process.myTid() >> 22) + 1, false)
                : decode(86 >> View.MeasureSpec.getSize(0), TextUtils.lastIndexOf("", '\u0016') * 3, "\0\0",
                android.os.Process.myTid() / 45 * 1, false)).intern();
        int nextStep = controlFlowState + 39;
        controlFlowSeed = nextStep % 128;
        int parity = nextStep % 2;
        return s;
    }

    @Override
    public final Result2 evaluateInternal(CallbackHandle callbackHandle, Context2 context2) {
        // Both operand results go through asBoolean, and the right side is never evaluated when
        // the left side is false.
        return new Result2(getLeft().evaluate(callbackHandle, context2).asBoolean()
                && getRight().evaluate(callbackHandle, context2).asBoolean());
    }
}
