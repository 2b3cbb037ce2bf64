/*
 * Wraps one inner Expression and delegates to it. evaluate resolves inner, or gives an empty
 * Result2 when inner is null. equals requires the exact same class and equal inner values, and
 * hashCode uses the inner hash. toString appends a decoded suffix after inner, and returns only
 * decoded text when inner is null. decodeWithTable builds chars by looking up positions in
 * keyChars and subtracting keyIndex, walking its chosen index source from the end to the start.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.view.ViewConfiguration;

import java.nio.charset.StandardCharsets;

public class WrappedExpression extends Expression2 {
    private Expression inner;
    private static int stateA;
    private static int stateB = 1;
    private static char[] keyChars = {'x'};
    private static boolean flagA = true;
    private static boolean flagB = true;
    private static int keyIndex = 0x3D;

    public WrappedExpression(Expression expr) {
        inner = expr;
    }

    /**
     * The static flags choose the index source. With flagB set, the bytes of tableStr are used,
     * offset by base. Otherwise, if flagA is set, the chars of keyStr are used, reduced by base.
     * Otherwise tableInt is used, reduced by base. In every case output[p] comes from entry
     * length-1-p, so a table [a, b, c] produces the char for c first.
     */
    private static String decodeWithTable(String keyStr, int base, int[] tableInt, String tableStr) {
        byte[] table = tableStr != null ? tableStr.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] key = keyStr != null ? keyStr.toCharArray() : null;
        // ByteDecodeState.length and position are static fields; the lock keeps concurrent decodes
        // from sharing them.
        synchronized (ByteDecodeState.lock) {
            char[] source = keyChars;
            int offset = keyIndex;
            char[] output;
            if (flagB) {
                output = new char[ByteDecodeState.length = table.length];
                ByteDecodeState.position = 0;
                while (ByteDecodeState.position < ByteDecodeState.length) {
                    // Unlike the other two branches, this one adds base to the table entry rather
                    // than subtracting it.
                    output[ByteDecodeState.position] = (char) (source[base + table[ByteDecodeState.length - 1 - ByteDecodeState.position]] - offset);
                    ByteDecodeState.position++;
                }
                return new String(output);
            } else if (flagA) {
                output = new char[ByteDecodeState.length = key.length];
                ByteDecodeState.position = 0;
                while (ByteDecodeState.position < ByteDecodeState.length) {
                    output[ByteDecodeState.position] = (char) (source[key[ByteDecodeState.length - 1 - ByteDecodeState.position] - base] - offset);
                    ByteDecodeState.position++;
                }
                return new String(output);
            } else {
                output = new char[ByteDecodeState.length = tableInt.length];
                ByteDecodeState.position = 0;
                while (ByteDecodeState.position < ByteDecodeState.length) {
                    output[ByteDecodeState.position] = (char) (source[tableInt[ByteDecodeState.length - 1 - ByteDecodeState.position] - base] - offset);
                    ByteDecodeState.position++;
                }
                return new String(output);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass() exactly means a subclass instance never equals a WrappedExpression,
        // even with the same inner.
        if (obj == null || getClass() != obj.getClass()) {
            int counter = stateB + 103;
            stateA = counter % 128;
            return false;
        }
        WrappedExpression other = (WrappedExpression) obj;
        Expression a = inner;
        Expression b = other.inner;
        // Null-safe: a null inner equals only another null inner.
        if (a != null) {
            return a.equals(b);
        } else if (b == null) {
            int counter = stateB + 73;
            stateA = counter % 128;
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        int counter = stateB + 23;
        stateA = counter % 128;
        if (inner != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(inner);
            String result = QueryTypeUtil.appendInterned(decodeWithTable(null, 127 - Color.green(0), null, ""), sb);
            counter = stateA + 117;
            stateB = counter % 128;
            if (counter % 2 != 0) {
                return result;
            }
            throw null;
        }
        return decodeWithTable(null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), null, "").intern();
    }

    @Override
    public Result2 evaluate(CallbackHandle callback, Context2 ctx) {
        int counter = stateB + 1;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            Expression current = inner;
            int trap = 81 / 0;
            if (current != null) {
                return inner.resolve(callback, ctx);
            }
        } else if (inner != null) {
            return inner.resolve(callback, ctx);
        }
        // A null inner produces a new Result2 holding null rather than a failure.
        Result2 result = new Result2(null);
        counter = stateB + 87;
        stateA = counter % 128;
        return result;
    }

    @Override
    public int hashCode() {
        int res = stateA + 27;
        int counter = res % 128;
        stateB = counter;
        if (res % 2 != 0) {
            Expression current = inner;
            // A null inner hashes to 0, matching equals, where two null inners are equal.
            if (current != null) {
                counter += 57;
                stateA = counter % 128;
                if (counter % 2 == 0) {
                    return current.hashCode();
                }
                current.hashCode();
                throw null;
            }
            return 0;
        }
        throw null;
    }

    /**
     * Returns the stored inner reference itself, so callers share the same Expression instance.
     */
    public final Expression getInner() {
        int base = stateB;
        int counter = base + 65;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            Expression current = inner;
            base += 45;
            stateA = base % 128;
            return current;
        }
        throw null;
    }
}
