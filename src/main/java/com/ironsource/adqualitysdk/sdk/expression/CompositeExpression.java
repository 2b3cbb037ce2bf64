/*
 * Holds an ordered block of child expressions and runs them in sequence, stopping early when a
 * child's result says so. evaluate derives one CallbackHandle from the caller's and passes it to
 * every child. toString wraps each child's text in decoded delimiter strings and adds an opening
 * and a closing piece. equals and hashCode both work on the children array field.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

public final class CompositeExpression extends Expression2 {
    private static int flagA;
    private static int seed = 186;
    private static int flagB = 1;
    /**
     * Fixed-size copy of the list taken at construction, so later changes to the caller's list do
     * not reach it.
     */
    private Expression2[] children;

    public CompositeExpression(List<Expression2> children) {
        // The array is sized from the list first so toArray fills it in place; an empty list gives
        // an empty block.
        this.children = new Expression2[children.size()];
        children.toArray(this.children);
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(int offset, int length, String str, int rotation, boolean reverse) {
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (DecodeState.LOCK) {
            // First pass maps every char c to c plus offset minus seed (seed is 186).
            char[] out = new char[length];
            DecodeState.index = 0;
            while (true) {
                int index = DecodeState.index;
                if (index >= length) {
                    break;
                }
                DecodeState.value = chars[index];
                out[DecodeState.index] = (char) (DecodeState.value + offset);
                int current = DecodeState.index;
                out[current] -= seed;
                DecodeState.index = current + 1;
            }
            // A left rotation by rotation places: the first rotation chars move to the end, so for
            // length 4 and rotation 1, abcd becomes bcda.
            if (rotation > 0) {
                DecodeState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(out, 0, copy, 0, length);
                int shift = DecodeState.shift;
                System.arraycopy(copy, 0, out, length - shift, shift);
                shift = DecodeState.shift;
                System.arraycopy(copy, shift, out, 0, length - shift);
            }
            // Reversal fills a fresh array from the end, so bcda becomes adcb.
            if (reverse) {
                char[] copy = new char[length];
                DecodeState.index = 0;
                while (true) {
                    int index = DecodeState.index;
                    if (index >= length) {
                        break;
                    }
                    copy[index] = out[length - index - 1];
                    index++;
                    DecodeState.index = index;
                }
                out = copy;
            }
            return new String(out);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            int next = flagA + 61;
            flagB = next % 128;
            return true;
        }
        if (object != null) {
            int next = flagA + 105;
            flagB = next % 128;
            // Only an exact CompositeExpression class counts; subclasses and other Expression2
            // types are unequal.
            if (CompositeExpression.class == object.getClass()) {
                CompositeExpression other = (CompositeExpression) object;
                Expression2[] expressionArr = this.children;
                Expression2[] expressionArr2 = other.children;
                if (expressionArr != null) {
                    // Java arrays inherit Object.equals, so this compares array references. Since
                    // each constructor makes its own array, equality holds only when both fields
                    // refer to the same array or both are null.
                    return expressionArr.equals(expressionArr2);
                }
                if (expressionArr2 != null) {
                    return false;
                }
                int after = flagB + 89;
                flagA = after % 128;
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Output order is an opening piece, then for each child a decoded prefix, the child's own
        // toString and a decoded suffix, and last a closing piece added through
        // QueryTypeUtil.appendInterned.
        builder.append(decodeString(252 - View.resolveSize(0, 0), TextUtils.indexOf("", "") + 2, "",
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2, true).intern());
        for (Expression2 expression2 : this.children) {
            int next = flagA + 29;
            flagB = next % 128;
            int offset = 218 - Color.red(0);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            builder.append(decodeString(offset, (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)) + 4,
                    "\0\0\0\0", (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)) + 4, false).intern());
            builder.append(expression2.toString());
            builder.append(decodeString(TextUtils.getOffsetAfter("", 0) + 196, -TextUtils.lastIndexOf("", '0', 0), "",
                    ExpandableListView.getPackedPositionType(0L) + 1, true).intern());
            int after = flagB + 47;
            flagA = after % 128;
        }
        float minVolume = AudioTrack.getMinVolume();
        int offset = (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 311;
        int length = 1 - (ViewConfiguration.getTouchSlop() >> 8);
        long uptimeMillis = SystemClock.uptimeMillis();
        return QueryTypeUtil.appendInterned(decodeString(offset, length, "", uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1), true), builder);
    }

    @Override
    public final Result2 evaluate(CallbackHandle callbackHandle, Context2 context) {
        // Starts as a null-valued result, which is what an empty block returns.
        Result2 result2 = new Result2(null);
        // One derived handle is created per evaluate call and shared by every child, rather than a
        // new one per child or the caller's own handle.
        CallbackHandle callbackHandle1 = new CallbackHandle(callbackHandle);
        Expression2[] expressionArr = this.children;
        int length = expressionArr.length;
        int start = flagA + 49;
        flagB = start % 128;
        int i = 0;
        while (i < length) {
            int step = flagB + 19;
            flagA = step % 128;
            result2 = expressionArr[i].evaluate(callbackHandle1, context);
            // A valid result ends the block at once and is returned unchanged.
            if (result2.isValid()) {
                return result2;
            }
            int check = flagA + 83;
            flagB = check % 128;
            if (check % 2 == 0) {
                result2.isDone();
                throw null;
            }
            // A done or flagged result also stops the loop and skips later children; otherwise the
            // loop continues and returns the last child's result.
            if (result2.isDone() || result2.isFlagged()) {
                return result2;
            }
            i++;
            int after = flagB + 45;
            flagA = after % 128;
        }
        return result2;
    }

    @Override
    public final int hashCode() {
        // Uses the array's identity hash, which fits equals comparing array references; a null
        // array gives 0.
        Expression2[] expressionArr = this.children;
        if (expressionArr != null) {
            int next = flagA + 91;
            flagB = next % 128;
            int hash = expressionArr.hashCode();
            int after = flagA + 83;
            flagB = after % 128;
            return hash;
        }
        return 0;
    }
}
