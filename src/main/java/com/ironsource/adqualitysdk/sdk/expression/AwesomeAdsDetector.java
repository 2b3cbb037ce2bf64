/*
 * Describes the AwesomeAds SDK to the detection framework by supplying its name, package name,
 * entry class and wrapper. The name and package strings come from decodeString, which copies a
 * slice of encodedChars and then runs up to four steps on it in a fixed order. Both strings are
 * interned. The static counters stateIndex and stateCursor are rewritten modulo 128 on each call,
 * and their parity picks a branch in getName and getSdkClass. getWrapper calls getName, so a
 * wrapper carries the same name the detector reports.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import tv.superawesome.sdk.publisher.AwesomeAds;

public final class AwesomeAdsDetector extends SdkDetector {
    /**
     * Kept in 0..127 by the % 128 updates in each overridden method, which read one counter and
     * write the other.
     */
    private static int stateIndex = 1;
    private static int stateCursor = 0;
    /**
     * Source table that decodeString slices using the offset and length taken from its params
     * array.
     */
    private static char[] encodedChars = {};

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
    public final AdUnit2 getWrapper() {
        AwesomeAdsWrapper wrapper = new AwesomeAdsWrapper(getName());
        stateIndex = (stateCursor + 91) % 128;
        return wrapper;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
    public final String getName() {
        int a = (stateCursor + 73) % 128;
        stateIndex = a;
        // Both branches decode the same params and differ only in the reverse flag. Interning
        // makes equal names share one instance.
        String nameString = (a % 2 == 0 ? decodeString("", false, new int[]{}) : decodeString("", true, new int[]{})).intern();
        stateCursor = (stateIndex + 15) % 128;
        return nameString;
    }

    // Decodes a slice of the encoded table: bit-shift step, rotation, optional reversal and a final offset.
    private static String decodeString(String bitString, boolean reverse, int[] params) {
        try {
            // A null bitString skips the bit-shift step entirely. Any exception here or below is
            // rethrown unchanged through sneakyThrow.
            byte[] bits = bitString != null ? bitString.getBytes("") : null;
            String result;
            // ShiftDecodeState.index is a shared static loop counter, so all three loops run under
            // its lock to keep concurrent decodes from interleaving.
            synchronized (ShiftDecodeState.lock) {
                // params is read as offset, length, subtrahend and rotation, in that order.
                int offset = params[0];
                int length = params[1];
                int subtrahend = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    ShiftDecodeState.index = 0;
                    char previous = '\0';
                    while (ShiftDecodeState.index < length) {
                        int index = ShiftDecodeState.index;
                        // Each output char is the doubled input plus its bit, minus the previous
                        // output char. For example, input 50 with bit 1 after a start of 0 gives
                        // 101, and a next input of 60 with bit 0 gives 120 - 101 = 19.
                        if (bits[index] == 1) {
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        ShiftDecodeState.index = index + 1;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Rotates left by rotation places: with "abcde" and rotation 2, split is 3,
                    // "ab" moves to the end and the result is "cdeab".
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal runs after rotation, so swapping these two steps changes the output.
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        int index = ShiftDecodeState.index;
                        reversed[index] = chars[length - index - 1];
                        ShiftDecodeState.index = index + 1;
                    }
                    chars = reversed;
                }
                if (subtrahend > 0) {
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        int index = ShiftDecodeState.index;
                        // The compound assignment narrows back to char, so a subtraction below
                        // zero wraps around.
                        chars[index] -= params[2];
                        ShiftDecodeState.index = index + 1;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable throwable) {
            // sneakyThrow throws on its own. The RuntimeException return type only lets this line
            // be written as a throw statement.
            throw sneakyThrow(throwable);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
    public final Class getSdkClass() {
        int i = (stateCursor + 21) % 128;
        stateIndex = i;
        // AwesomeAds.class is returned on the path where i + 121 is even.
        Class<AwesomeAds> cls = AwesomeAds.class;
        int next = i + 121;
        stateCursor = next % 128;
        if (next % 2 == 0) {
            return cls;
        }
        // deliberately throws an ArithmeticException
        int trap = 94 / 0;
        return cls;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
    public final String getPackageName() {
        int i = (stateCursor + 81) % 128;
        stateIndex = i;
        // A null bitString skips the bit step, and reversal is on in both branches.
        String packageNameString = (i % 2 == 0 ? decodeString(null, true, new int[]{}) : decodeString(null, true, new int[]{})).intern();
        stateCursor = (stateIndex + 5) % 128;
        return packageNameString;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable, checked or not, propagates
        // without a wrapper.
        throw (T) thrown;
    }
}
