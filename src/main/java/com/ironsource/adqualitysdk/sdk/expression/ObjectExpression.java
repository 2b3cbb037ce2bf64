/*
 * Builds a JSONObject at evaluation time from a map of keys to child expressions. The constructor
 * copies the caller's map into a private HashMap and passes each key through
 * KeyTransform.transform. evaluate resolves every child and stores its value under the stored key.
 * toString assembles text from decoded pieces, the keys and each child's toString, and equals and
 * hashCode compare only the stored map. Entries are visited in HashMap iteration order, so the
 * caller's order is not kept.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An expression representing a construction of an object.
 */
public final class ObjectExpression extends Expression {

    /**
     * Source chars that decode slices to build the log message and the toString pieces.
     */
    private static char[] table3 = {  };

    private Map<String, Expression> children;

    public ObjectExpression(Map<String, Expression> children, Cursor2 c) {
        super(c);
        // The caller's map is not kept. If two keys transform to the same string, only the entry
        // put last remains.
        this.children = new HashMap<>();
        for (String key : children.keySet()) {
            this.children.put(KeyTransform.transform(key),
                    children.get(key));
        }
    }

    @Override
    public Result2 evaluate(CallbackHandle handle, Context2 c) {
        // A new JSONObject is built on each call, so separate evaluations share no result.
        JSONObject ret = new JSONObject();
        Iterator<String> keyItr = children.keySet().iterator();
        while (keyItr.hasNext()) {
            String key = keyItr.next();
            Result2 valResult = children.get(key).resolve(handle, c);
            try {
                // JSONObject.put with a null value removes the key, so a child that resolves to
                // null leaves no entry. A JSONException is logged and the remaining keys are still
                // processed.
                ret.put(key, valResult.getValue());
            } catch (JSONException e) {
                SdkLogger.logError(c.getTag(),
                        decode("", true, new int[]{
                        }).intern() + describe(), e);
            }
        }

        return new Result2(ret);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decode("", true, new int[]{
        }).intern());

        Iterator<String> keyItr = children.keySet().iterator();
        boolean first = true;
        while (keyItr.hasNext()) {
            String key = keyItr.next();
            // A separator goes before every entry except the first, so two entries get exactly one
            // separator.
            if (!first) {
                stringBuilder.append(decode("\0\0", true, new int[]{
                }).intern());
            }
            stringBuilder.append(decode("", true, new int[]{
            }).intern());
            stringBuilder.append(key);
            stringBuilder.append(decode("\0\0\0\0", false, new int[]{
            }).intern());
            stringBuilder.append(children.get(key));
            first = false;
        }
        // QueryTypeUtil.appendInterned combines a decoded piece with the builder to give the
        // returned text.
        return QueryTypeUtil.appendInterned(
                decode("", false, new int[]{
        }), stringBuilder);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only children is compared, so two instances at different cursors with equal maps are
        // equal.
        if (obj == null || ObjectExpression.class != obj.getClass()) {
            return false;
        }
        ObjectExpression other = (ObjectExpression) obj;
        return children != null ? children.equals(other.children) : other.children == null;
    }

    @Override
    public int hashCode() {
        // Derived from the map alone, which keeps it consistent with equals.
        return children != null ? children.hashCode() : 0;
    }

    private static String decode(String s, boolean reverse, int[] args) {
        try {
            // ISO-8859-1 maps each char of s to one byte of the same value, so flags[i] is 1 only
            // where the char at i has code 1.
            byte[] flags = s != null ? s.getBytes("ISO-8859-1") : null;
            synchronized (DecodeState2.lock) {
                int offset = args[0];
                int length = args[1];
                int bits = args[2];
                int rotate = args[3];
                char[] source = table3;
                char[] chars = new char[length];
                // Copies length chars from table3 starting at offset; the later steps change this
                // copy, not table3.
                System.arraycopy(source, offset, chars, 0, length);
                if (flags != null) {
                    char[] mixed = new char[length];
                    char previous = 0;
                    DecodeState2.position = 0;
                    while (DecodeState2.position < length) {
                        if (flags[DecodeState2.position] == 1) {
                            mixed[DecodeState2.position] = (char) ((chars[DecodeState2.position])*2 + 1 - previous);
                        } else {
                            mixed[DecodeState2.position] = (char) ((chars[DecodeState2.position])*2 - previous);
                        }
                        previous = mixed[DecodeState2.position];
                        DecodeState2.position++;
                    }
                    chars = mixed;
                }
                // Rotates left by rotate positions; abcd with rotate 1 becomes bcda.
                if (rotate > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotate;
                    System.arraycopy(copy, 0, chars, split, rotate);
                    System.arraycopy(copy, rotate, chars, 0, split);
                }
                // Reversal runs after rotation, so abcd with rotate 1 and reverse true becomes
                // adcb.
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState2.position = 0;
                    while (DecodeState2.position < length) {
                        reversed[DecodeState2.position] = chars[(length - DecodeState2.position) - 1];
                        DecodeState2.position++;
                    }
                    chars = reversed;
                }
                if (bits > 0) {
                    DecodeState2.position = 0;
                    while (DecodeState2.position < length) {
                        // Subtracts bits from every char as the last step, after any reordering.
                        chars[DecodeState2.position] = (char) (chars[DecodeState2.position] - args[2]);
                        DecodeState2.position++;
                    }
                }
                return new String(chars);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    
/**
 * Rethrows decoding failures unchanged; the cast lets checked exceptions pass undeclared.
 */
private static <T extends Throwable> RuntimeException rethrow(
Throwable fillInStackTrace
)
throws T
    {
        throw (T) fillInStackTrace;
    }

}
