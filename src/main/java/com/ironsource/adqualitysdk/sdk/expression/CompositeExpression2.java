/*
 * Evaluates a for-loop shaped expression. evaluate runs the first operand once. It then resolves
 * the second operand on every pass; while that reports done, it evaluates the fallback body and
 * then the third operand. Null operands go through evaluateOperand, which gives an empty Result2
 * in their place. equals and hashCode cover all four parts, and a null part matches only another
 * null. toString places the parts between texts built by decodeBytes, whose steps share a lock and
 * a static loop position.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.nio.charset.StandardCharsets;

public final class CompositeExpression2 extends Expression2 {
    /**
     * Static counters shared by every instance; many methods overwrite one of them with a sum
     * taken mod 128, without locking.
     */
    private static int stateCounter;
    private Expression first;
    private Expression second;
    private Expression third;
    private Expression2 fallback;
    private static char[] dataChars = new char[] {};
    private static int flagCounter = 1;

    public CompositeExpression2(Expression firstExpr, Expression secondExpr, Expression thirdExpr, Expression2 fallbackExpr) {
        this.first = firstExpr;
        this.second = secondExpr;
        this.third = thirdExpr;
        this.fallback = fallbackExpr;
    }

    /**
     * Reads params as follows: params[0] is the offset into dataChars, params[1] the length,
     * params[2] an amount subtracted from every char, and params[3] a left rotation. The steps run
     * in a fixed order: an optional key-driven rebuild, then the rotation, then an optional
     * reversal when flip is set, then the subtraction.
     */
    private static String decodeBytes(String key, boolean flip, int[] params) {
        byte[] bytes = key != null ? key.getBytes(StandardCharsets.ISO_8859_1) : null;
        // DecodeState2.index is a static field, so the lock stops concurrent calls from moving
        // each other's loop position.
        synchronized (DecodeState2.lock) {
            int offset = params[0];
            int length = params[1];
            int rotate = params[3];
            char[] temp = new char[length];
            System.arraycopy(dataChars, offset, temp, 0, length);
            char[] result;
            if (bytes != null) {
                result = new char[length];
                DecodeState2.index = 0;
                char prev = 0;
                while (DecodeState2.index < length) {
                    if (bytes[DecodeState2.index] == 1) {
                        // Each char is twice its stored value, plus one when its key byte is 1,
                        // minus the previous output char. Chars therefore depend on their
                        // predecessor and must be produced in order. For example, stored 3 with
                        // byte 1 and prev 0 gives 7; next, stored 5 with byte 0 and prev 7 gives
                        // 3.
                        result[DecodeState2.index] = (char) ((temp[DecodeState2.index] << 1) + 1 - prev);
                    } else {
                        result[DecodeState2.index] = (char) ((temp[DecodeState2.index] << 1) - prev);
                    }
                    prev = result[DecodeState2.index];
                    DecodeState2.index++;
                }
                temp = result;
            }
            if (rotate > 0) {
                result = new char[length];
                System.arraycopy(temp, 0, result, 0, length);
                // Copying from the snapshot performs a left rotation: for "abcde" with rotate 2,
                // the first two chars move to the end and the rest move to the front, giving
                // "cdeab".
                System.arraycopy(result, 0, temp, length - rotate, rotate);
                System.arraycopy(result, rotate, temp, 0, length - rotate);
            }
            if (flip) {
                result = new char[length];
                DecodeState2.index = 0;
                while (DecodeState2.index < length) {
                    result[DecodeState2.index] = temp[length - DecodeState2.index - 1];
                    DecodeState2.index++;
                }
                temp = result;
            }
            if (params[2] > 0) {
                DecodeState2.index = 0;
                while (DecodeState2.index < length) {
                    temp[DecodeState2.index] -= params[2];
                    DecodeState2.index++;
                }
            }
            return new String(temp);
        }
    }

    /**
     * Resolves a possibly null operand; a null expression yields a new Result2 holding null
     * instead of being resolved.
     */
    private static Result2 evaluateOperand(Expression expr, CallbackHandle callback, Context2 ctx) {
        int counter = stateCounter + 111;
        flagCounter = counter % 128;
        if (counter % 2 == 0) {
            int trap = 96 / 0;
        }
        if (expr != null) {
            Result2 result = expr.resolve(callback, ctx);
            counter = stateCounter + 115;
            flagCounter = counter % 128;
            return result;
        }
        Result2 result = new Result2(null);
        counter = stateCounter + 9;
        flagCounter = counter % 128;
        if (counter % 2 != 0) {
            return result;
        }
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && CompositeExpression2.class == obj.getClass()) {
            CompositeExpression2 other = (CompositeExpression2) obj;
            // Null-safe field comparison: two nulls match, and a null never matches a non-null.
            if (first != null ? !first.equals(other.first) : other.first != null) {
                return false;
            }
            if (second != null ? !second.equals(other.second) : other.second != null) {
                return false;
            }
            if (third != null) {
                int res = flagCounter + 111;
                stateCounter = res % 128;
                if (!third.equals(other.third)) {
                    return false;
                }
            } else if (other.third != null) {
                return false;
            }
            if (fallback != null) {
                int res = stateCounter + 57;
                flagCounter = res % 128;
                boolean equal = fallback.equals(other.fallback);
                if (res % 2 != 0) {
                    return equal;
                }
                int trap = 36 / 0;
                return equal;
            }
            if (other.fallback == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int temp = stateCounter + 107;
        flagCounter = temp % 128;
        if (temp % 2 == 0) {
            int trap = 42 / 0;
        }
        // Builds ((h1*31 + h2)*31 + h3)*31 + h4, with null parts counting as 0; hashes 1, 2, 3, 4
        // give 33, 1023, 1026, 31806, then 31810.
        int hash = first != null ? first.hashCode() : 0;
        hash = (hash * 31 + (second != null ? second.hashCode() : 0)) * 31;
        if (third != null) {
            temp = flagCounter + 53;
            stateCounter = temp % 128;
            hash += third.hashCode();
        }
        hash *= 31;
        if (fallback != null) {
            temp = flagCounter + 69;
            stateCounter = temp % 128;
            hash += fallback.hashCode();
        }
        temp = flagCounter + 91;
        stateCounter = temp % 128;
        if (temp % 2 != 0) {
            int trap = 90 / 0;
        }
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        String l = decodeBytes("", true, new int[] {});
        builder.append(l.intern());
        if (first != null) {
            int flag = flagCounter + 75;
            stateCounter = flag % 128;
            builder.append(first);
            if (flag % 2 != 0) {
                int trap = 13 / 0;
            }
        }
        l = decodeBytes(null, true, new int[] {});
        builder.append(l.intern());
        // second and fallback are appended without null checks; StringBuilder writes "null" for a
        // null object.
        builder.append(second);
        l = decodeBytes(null, true, new int[] {});
        builder.append(l.intern());
        if (third != null) {
            int flag = flagCounter + 83;
            stateCounter = flag % 128;
            builder.append(third);
            flag = stateCounter + 49;
            flagCounter = flag % 128;
        }
        String k = decodeBytes("", false, new int[] {});
        builder.append(k.intern());
        builder.append(fallback);
        return builder.toString();
    }

    @Override
    public final Result2 evaluate(CallbackHandle callback, Context2 ctx) {
        // The first operand runs once for its effects, and its result is discarded.
        evaluateOperand(first, callback, ctx);
        while (true) {
            // A condition that is not done ends the loop with an empty result.
            if (second.resolve(callback, ctx).isDone()) {
                int counter = stateCounter + 13;
                flagCounter = counter % 128;
                Result2 fbResult = fallback.evaluate(callback, ctx);
                // An empty body result also ends the loop. A non-empty, non-failed one runs the
                // third operand and starts the next pass.
                if (!fbResult.isEmpty()) {
                    counter = stateCounter + 105;
                    flagCounter = counter % 128;
                    if (counter % 2 == 0) {
                        fbResult.isFailed();
                        throw null;
                    }
                    // A failed body result stops the loop and is handed back to the caller
                    // unchanged.
                    if (fbResult.isFailed()) {
                        counter = flagCounter + 5;
                        stateCounter = counter % 128;
                        if (counter % 2 == 0) {
                            return fbResult;
                        }
                        throw null;
                    }
                    evaluateOperand(third, callback, ctx);
                    continue;
                }
            }
            return new Result2(null);
        }
    }
}
