/*
 * Describes the HyBid SDK to the detection framework. The name and package strings are built by a
 * reversed table lookup: each output char is encodedChars at an input code shifted by an offset,
 * minus encodedKey. The offsets come from ViewConfiguration values and from the parity of the
 * detectState and detectCursor counters, which every override updates modulo 128. getWrapper uses
 * getName, so a wrapper gets the same interned name.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.ViewConfiguration;

import net.pubnative.lite.sdk.HyBid;

public final class HyBidDetector extends SdkDetector {
    private static int detectState = 1;
    private static int detectCursor = 0;
    /**
     * The decoder picks its input by these flags: useFlagB reads the bytes of bitText, useFlagA
     * reads text, and otherwise it reads codes. Because useFlagB starts true, the byte path runs
     * first.
     */
    private static boolean useFlagA = true;
    private static boolean useFlagB = true;
    /**
     * Subtracted from every char looked up in encodedChars.
     */
    private static int encodedKey = 252;
    private static char[] encodedChars = {};

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
    public final String getPackageName() {
        int i = (detectState + 119) % 128;
        detectCursor = i;
        // On the even branch, (delay >> 16) + 127 is 127 for any key repeat delay below 65536.
        return decodeString(null,
                i % 2 != 0 ? 62 / (ViewConfiguration.getKeyRepeatDelay() / 124)
                        : (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127,
                null, "").intern();
    }

    // Decodes a string by looking up each reversed code in the encoded table.
    private static String decodeString(String text, int offset, int[] codes, String bitText) {
        try {
            byte[] bytes = bitText != null ? bitText.getBytes("") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            // ByteDecodeState.length and index are shared statics, so they are only touched under
            // this lock.
            synchronized (ByteDecodeState.lock) {
                char[] table = encodedChars;
                int key = encodedKey;
                if (useFlagB) {
                    ByteDecodeState.length = bytes.length;
                    char[] cloneChars = new char[ByteDecodeState.length];
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < ByteDecodeState.length) {
                        // Output slot i reads the input from the end, so the codes are stored
                        // reversed. With bytes {3, 5} and offset 127, the first char is table[132]
                        // - key and the second is table[130] - key.
                        cloneChars[ByteDecodeState.index] = (char) (table[bytes[(ByteDecodeState.length - 1) - ByteDecodeState.index] + offset] - key);
                        ByteDecodeState.index++;
                    }
                    return new String(cloneChars);
                }
                if (useFlagA) {
                    ByteDecodeState.length = chars.length;
                    char[] byteToChars = new char[ByteDecodeState.length];
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < ByteDecodeState.length) {
                        // The char and int paths subtract the offset, while the byte path adds it.
                        byteToChars[ByteDecodeState.index] = (char) (table[chars[(ByteDecodeState.length - 1) - ByteDecodeState.index] - offset] - key);
                        ByteDecodeState.index++;
                    }
                    return new String(byteToChars);
                }
                ByteDecodeState.length = codes.length;
                char[] byteToChars2 = new char[ByteDecodeState.length];
                ByteDecodeState.index = 0;
                while (ByteDecodeState.index < ByteDecodeState.length) {
                    byteToChars2[ByteDecodeState.index] = (char) (table[codes[(ByteDecodeState.length - 1) - ByteDecodeState.index] - offset] - key);
                    ByteDecodeState.index++;
                }
                return new String(byteToChars2);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
    public final String getName() {
        int i = (detectCursor + 81) % 128;
        detectState = i;
        String nameString = decodeString(null,
                i % 2 != 0 ? (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127
                        : 115 >>> (ViewConfiguration.getMinimumFlingVelocity() + 50),
                null, "").intern();
        // The counter is written after decoding, so the decode above sees the value set on the
        // previous line.
        detectState = (detectCursor + 17) % 128;
        return nameString;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
    public final Class getSdkClass() {
        int i = (detectState + 95) % 128;
        detectCursor = i;
        // HyBid.class is returned when i + 41 is odd.
        Class<HyBid> cls = HyBid.class;
        int next = i + 41;
        detectState = next % 128;
        if (next % 2 != 0) {
            return cls;
        }
        // deliberately throws a NullPointerException
        throw null;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
    public final AdUnit2 getWrapper() {
        // The counter update follows getName, which has already advanced detectState.
        HyBidWrapper wrapper = new HyBidWrapper(getName());
        detectCursor = (detectState + 37) % 128;
        return wrapper;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
