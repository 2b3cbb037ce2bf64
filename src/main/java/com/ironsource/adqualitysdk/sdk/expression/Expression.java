package com.ironsource.adqualitysdk.sdk.expression;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class Expression {
    private Cursor2 cursor;
    private static long xorKey = 3914914099559204057L;
    private static char[] table = {  };
    /**
     * @param cursor position of this expression, may be <code>null</code>
     */
    public Expression(Cursor2 cursor) {
        this.cursor = cursor;
    }

    /**
     * Resolve the result of this expression, taking into consideration nested expressions
     *
     * @param c context
     * @return Result
     */
    public final Result2 resolve(CallbackHandle handle,Context2 c) {
        Expression expr = this;
        Result2 ret;

        while ((ret = expr.evaluate(
                handle,c)) != null) {
            if (!(ret.getValue() instanceof Expression)) {
                break;
            }
            expr = (Expression) ret.getValue();
        }
        return ret;
    }
    /**
     * Index in the query which this expression is at
     *
     * @return integer representing index in query, or -1 without a cursor
     */
    public final int currentIndex() {
        if (this.cursor == null) {
            return -1;
        }
        return this.cursor.current();
    }

    /**
     * Join objects into one string
     *
     * @param ar  array of objects
     * @return joined string
     */
    public static String join( Object[] ar) {
        StringBuilder buffer = new StringBuilder();
        Object[] objArr = ar;
        int len = objArr.length;
        boolean first = true;
        int i = 0;
        while (i < len) {
            Object part = objArr[i];
            if (!first) {
                buffer.append(decode((char) (64278 - View.MeasureSpec.getSize(0)), 2 - (ViewConfiguration.getTapTimeout() >> 16), View.MeasureSpec.getSize(0)).intern());
            }
            if (!(part instanceof String)) {
                buffer.append(part);
            } else {
                buffer.append(decode((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), Long.signum(SystemClock.elapsedRealtime()), 2 - View.MeasureSpec.getMode(0)).intern());
                buffer.append(part);
                buffer.append(decode((char) (ViewConfiguration.getLongPressTimeout() >> 16), 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16), Gravity.getAbsoluteGravity(0, 0) + 2).intern());
            }
            first = false;
            i++;
        }
        return buffer.toString();
    }

    public final String describe() {
        if (this.cursor == null) {
            return "";
        }
        String intern = decode((char) (26274 - KeyEvent.keyCodeFromString("")), 11 - TextUtils.getCapsMode("", 0, 0), View.MeasureSpec.getSize(0) + 3).intern();
        return intern + this.cursor;
    }

    /**
     * Implementation for any expression
     *
     * @param context for the expression
     * @return result from evaluating the expression
     */
    public abstract Result2 evaluate(CallbackHandle handle,Context2 context);

    private static String decode(char c, int length, int offset) {
        synchronized (CharDecoder.lock) {
            char[] cArr = new char[length];
            CharDecoder.position = 0;
            while (CharDecoder.position < length) {
                cArr[CharDecoder.position] = (char) (table[offset + CharDecoder.position] ^ (CharDecoder.position * xorKey ^ c));
                CharDecoder.position++;
            }
            return new String(cArr);
        }
    }
}
