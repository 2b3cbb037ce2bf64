/*
 * Evaluates an indexing step. The right operand resolves to a key or index, the left operand
 * resolves to a container, and the element is looked up according to the container's runtime type.
 * A failed lookup or an unsupported container is logged through SdkLogger and yields a Result2
 * holding null. The private decode helper builds the log text from table4.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An expression to access an element in a JSON object, JSON array, map, list or array
 */
public final class ElementExpression extends OperandPairExpression {

    private static char[] table4 = {  };

    /**
     * The left operand supplies the container and the right operand supplies the key or index.
     */
    public ElementExpression(Expression left, Expression right, Cursor2 c) {
        super(left, right, c);
    }

    @Override
    public Result2 evaluate(CallbackHandle handle,Context2 c) {
        // The key is resolved outside the try block, so an exception while resolving it reaches
        // the caller instead of being logged.
        Result2 target = getRight().resolve(
                handle,c);
        try {
            Object subject = getLeft().resolve(
                    handle,c).getValue();
            if (subject instanceof JSONObject) {
                // JSONObject lookups need a String key, so a non-string key throws
                // ClassCastException, which the catch logs; a missing key gives null from opt.
                return new Result2(
                        ((JSONObject) subject).opt((String) target.getValue()));
            } else if (subject instanceof JSONArray) {
                // Indices are truncated by intValue, so with [10, 20, 30] an index of 1.9 selects
                // 20; opt returns null when the index is out of range.
                return new Result2(((JSONArray) subject).opt(target.getNumber().intValue()));
            } else if (subject instanceof Map) {
                return new Result2(((Map<?, ?>) subject).get(target.getValue()));
            } else if (subject instanceof List) {
                return new Result2(((List<?>) subject).get(target.getNumber().intValue()));
            } else if (subject.getClass().isArray()) {
                return new Result2(((Object[]) subject)[target.getNumber().intValue()]);
            } else {
                SdkLogger.logError(c.getTag(), decode("", false, new int[]{
                }).intern() + this + describe() + decode("", true, new int[]{
                }).intern() + subject, null);
            }
        } catch (Exception e) {
            SdkLogger.logError(c.getTag(), decode("", false, new int[]{
            }).intern() + this + describe(), e);
        }
        return new Result2(null);
    }

    private static String decode(String s, boolean reverse, int[] args) {
        try {
            byte[] flags = s != null ? s.getBytes("") : null;
            // DecodeState2.position is a shared static counter, so every loop that uses it runs
            // under DecodeState2.lock.
            synchronized (DecodeState2.lock) {
                int offset = args[0];
                int length = args[1];
                int bits = args[2];
                int rotate = args[3];
                char[] source = table4;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (flags != null) {
                    char[] mixed = new char[length];
                    char previous = 0;
                    DecodeState2.position = 0;
                    while (DecodeState2.position < length) {
                        if (flags[DecodeState2.position] == 1) {
                            // Each output char is twice the input char, plus the flag bit, minus
                            // the previous output char; input {5, 7} with flags {1, 0} gives 11,
                            // then 14 - 11 = 3.
                            mixed[DecodeState2.position] = (char) ((chars[DecodeState2.position])*2 + 1 - previous);
                        } else {
                            mixed[DecodeState2.position] = (char) ((chars[DecodeState2.position])*2 - previous);
                        }
                        previous = mixed[DecodeState2.position];
                        DecodeState2.position++;
                    }
                    chars = mixed;
                }
                if (rotate > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Rotates left by rotate positions; abcde with rotate 2 becomes cdeab.
                    int split = length - rotate;
                    System.arraycopy(copy, 0, chars, split, rotate);
                    System.arraycopy(copy, rotate, chars, 0, split);
                }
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
 * The unchecked cast to T lets any Throwable leave without being declared. The RuntimeException
 * return type only lets callers write throw rethrow(th); the method never returns.
 */
private static <T extends Throwable> RuntimeException rethrow(
Throwable fillInStackTrace
)
throws T
    {
        throw (T) fillInStackTrace;
    }

}
