/*
 * Static helpers that read positional arguments through the inherited getArgument and use
 * reflection on them. Construction failures are logged under the session's name and become null.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ReflectionHelper extends ArgumentBase {
    private static int flowState = 1;
    private static int flowStep;
    private static char[] decodeTable = {};
    private static long decodeKey = -1550997104381993947L;

    /**
     * Argument 0 must be a Number. Its int value is narrowed to char, which keeps the low 16 bits,
     * so 65601 becomes 65, 'A'.
     */
    public static char asChar(List<Object> list) {
        int i = flowStep + 107;
        flowState = i % 128;
        return (char) getArgument(list, 0, Number.class).intValue();
    }

    public static Class arrayTypeOf(List<Object> list) {
        int i = flowStep + 119;
        flowState = i % 128;
        int i2 = i % 2;
        // A zero-length array is built only to read its class: String.class gives String[].class,
        // and int.class gives int[].class.
        Class arrayClass = Array.newInstance(getArgument(list, 0, Class.class), 0).getClass();
        int i3 = flowState + 57;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
        return arrayClass;
    }

    /**
     * Argument 0 is the class, argument 1 the constructor arguments (empty when absent), and
     * argument 2 an optional list of parameter types.
     */
    public static Object newInstance(Context2 context2, List<Object> list) {
        Class argument = getArgument(list, 0, Class.class);
        List list2 = new ArrayList();
        if (list.size() > 1) {
            list2 = getArgument(list, 1, List.class);
        }
        List list3;
        if (list.size() > 2) {
            int i = flowState + 29;
            flowStep = i % 128;
            list3 = getArgument(list, 2, List.class);
        } else {
            list3 = null;
        }
        // z also decides, in the catch, whether the parameter types appear in the log message.
        boolean z = list3 == null;
        try {
            if (z) {
                return ReflectUtils.instantiate(argument, list2);
            }
            Class[] clsArr = new Class[list3.size()];
            // A non-Class element makes toArray throw ArrayStoreException, which the catch turns
            // into a logged null.
            list3.toArray(clsArr);
            return ReflectUtils.createInstance(argument, list2, clsArr);
        } catch (Exception e2) {
            SdkLogger.logError(context2.getSession().getName(), decodeString((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 60134), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19, MotionEvent.axisFromString("") + 1).intern() + argument.getName() + decodeString((char) (ViewConfiguration.getScrollBarSize() >> 8), 59 - AndroidCharacter.getMirror('0'), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19).intern() + list2 + (!z ? decodeString((char) Drawable.resolveOpacity(0, 0), 12 - ImageFormat.getBitsPerPixel(0), KeyEvent.getDeadChar(0, 0) + 30).intern() + list3 : ""), e2);
            int i7 = flowState + 19;
            flowStep = i7 % 128;
            int i8 = i7 % 2;
            return null;
        }
    }

    public static boolean isResolvable(List<Object> list) {
        // Argument 0 is the target, argument 1 the method name and argument 2 the argument list; a
        // non-null result from resolveMethod means true.
        boolean z = ReflectUtils.resolveMethod(getArgument(list, 0, Object.class), getArgument(list, 1, String.class), getArgument(list, 2, List.class)) != null;
        if (z) {
            int i = flowStep + 113;
            flowState = i % 128;
            int i2 = i % 2;
            return true;
        }
        int i = flowStep + 33;
        flowState = i % 128;
        if (i % 2 == 0) {
            // Deliberately fails with an ArithmeticException
            int i3 = 89 / 0;
            return false;
        }
        return false;
    }

    // Decodes an obfuscated string by XOR-ing a slice of the table with a position-dependent key
    private static String decodeString(char c, int length, int offset) {
        // CharDecoder.index is shared static state, so the lock keeps concurrent calls apart.
        // offset + length must stay within decodeTable.
        synchronized (CharDecoder.lock) {
            char[] cArr = new char[length];
            CharDecoder.index = 0;
            while (CharDecoder.index < length) {
                // Char n is decodeTable[offset + n] XOR n * decodeKey XOR c, cut to 16 bits. At n
                // = 0 the key term is 0, so the first char is decodeTable[offset] ^ c.
                cArr[CharDecoder.index] = (char) (decodeTable[offset + CharDecoder.index] ^ CharDecoder.index * decodeKey ^ c);
                CharDecoder.index++;
            }
            return new String(cArr);
        }
    }
}
