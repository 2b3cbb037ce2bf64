/*
 * Implements addition for the expression tree: both operand expressions are resolved with the
 * given callback handle and context, and the pair is either joined as text or summed as a number.
 * Numeric sums widen to the broadest operand type, with Double over Long over Integer. The static
 * counters are rewritten on each call and stay in 0 to 127 because of the modulo. getTag builds
 * its text through decodeString, which works under the SyncState lock that EmptyExpression's
 * decoder also takes.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.SystemClock;

public final class AddExpression extends ArithmeticOperation {
    private static long seed = 1313384847470538889L;
    private static int flagA;
    private static int flagB = 1;

    public AddExpression(Expression left, Expression right, Cursor2 cursor) {
        super(left, right, cursor);
    }

    @Override
    public final Result2 compute(CallbackHandle callbackHandle, Context2 context) {
        // Left is resolved before right, so any effects of resolving the operands happen in that
        // order.
        Result2 leftResult = this.getLeft().resolve(callbackHandle, context);
        Result2 rightResult = this.getRight().resolve(callbackHandle, context);
        // If either side holds a String the result is concatenation, so 1 and "a" give "1a"; a
        // null value on the other side is rendered as "null" by Java string conversion.
        if ((leftResult.getValue() instanceof String) || (rightResult.getValue() instanceof String)) {
            return new Result2(leftResult.getValue() + "" + rightResult.getValue());
        }
        Number leftNum = leftResult.getNumber();
        Number rightNum = rightResult.getNumber();
        // A Double on either side sends control to the double sum at the end, so 1 plus 2.5 gives
        // Double 3.5.
        if (!(leftNum instanceof Double)) {
            int next = flagB + 45;
            int counter = next % 128;
            flagA = counter;
            if (!(rightNum instanceof Double)) {
                // With no Double present, any Long operand gives a Long sum, and only two operands
                // that are neither Long nor Double are added as int.
                if (!(leftNum instanceof Long)) {
                    counter += 7;
                    flagB = counter % 128;
                    if (!(rightNum instanceof Long)) {
                        // int addition wraps, so Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE;
                        // other Number types such as Float reach this line and are truncated by
                        // intValue, so 1.5f plus 1 gives 2.
                        Result2 sum = new Result2(Integer.valueOf(leftNum.intValue() + rightNum.intValue()));
                        int after = flagA + 57;
                        flagB = after % 128;
                        return sum;
                    }
                }
                return new Result2(Long.valueOf(leftNum.longValue() + rightNum.longValue()));
            }
        }
        return new Result2(Double.valueOf(leftNum.doubleValue() + rightNum.doubleValue()));
    }

    @Override
    public final String getTag() {
        int next = flagB + 9;
        flagA = next % 128;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        String intern = decodeString("", (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)) + 45232).intern();
        int after = flagB + 49;
        flagA = after % 128;
        return intern;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String ciphertext, int tmp) {
        // Each output char is the input char XORed with the key times its index and with the seed,
        // cut to 16 bits. The loop index lives in SyncState, so the whole pass must run under its
        // lock.
        char[] ciphertextChars = ciphertext != null ? ciphertext.toCharArray() : null;
        synchronized (SyncState.LOCK) {
            SyncState.pendingCount = tmp;
            char[] out = new char[ciphertextChars.length];
            SyncState.activeCount = 0;
            while (true) {
                int index = SyncState.activeCount;
                if (index >= ciphertextChars.length) {
                    break;
                }
                out[index] = (char) (ciphertextChars[index] ^ SyncState.pendingCount * index ^ seed);
                SyncState.activeCount++;
            }
            return new String(out);
        }
    }
}
