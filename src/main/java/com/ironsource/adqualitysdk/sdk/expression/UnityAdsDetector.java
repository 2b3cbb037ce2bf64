/*
 * Describes the Unity SDK to the detection framework. The outer detector reports UnityServices as
 * its class. Its name and package come from an XOR-delta decoder whose five arguments are built
 * from platform calls plus large constants that cancel against keyA and keyB. The nested
 * UnityAdUnitDetector reports AdUnitActivity only when SdkDetection finds no outer
 * UnityAdsDetector, and otherwise returns null for both class and package. The nested detector
 * decodes its strings by reversed table lookup. Static counters in each class are updated modulo
 * 128, and their parity picks branches.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.unity3d.services.UnityServices;
import com.unity3d.services.ads.adunit.AdUnitActivity;

public final class UnityAdsDetector extends SdkDetector {
    private static int callDepth = 1;
    private static int callCounter = 0;
    /**
     * Added to lengthSeed to give the string length. A sum of -1 means the length is read from the
     * table instead.
     */
    private static int seedOffset = 36;
    /**
     * Used only when encodedBytes is null, so a non-null byte table takes priority.
     */
    private static short[] encodedShorts = null;
    /**
     * Added to firstChar to form the first decoded char.
     */
    private static int keyA = 1422573682;
    /**
     * Added to position before each table index, so position is given relative to minus keyB.
     */
    private static int keyB = 1321911275;
    private static byte[] encodedBytes = {};

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
    public final AdUnit2 getWrapper() {
        // The wrapper is named from getName, so it uses the same interned string.
        UnityAdsWrapper wrapper = new UnityAdsWrapper(getName());
        int i = callDepth + 67;
        callCounter = i % 128;
        if (i % 2 == 0) {
            return wrapper;
        }
        // deliberately throws a NullPointerException
        throw null;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
    public final String getPackageName() {
        callCounter = (callDepth + 7) % 128;
        // These five platform-derived values map one-to-one onto decodeString's parameters, in the
        // order they are declared.
        int lengthSeed = -2 - Long.signum(ExpandableListView.getPackedPositionForGroup(0));
        short shift = (short) (KeyEvent.normalizeMetaState(0) - 128);
        int position = -1321911276 - TextUtils.indexOf("", '0', 0);
        byte key = (byte) (-16777216 - Color.rgb(0, 0, 0));
        int firstChar = Long.signum(android.os.Process.getElapsedCpuTime()) - 1422573584;
        String packageNameString = decodeString(lengthSeed, shift, position, key, firstChar).intern();
        int next = callCounter + 23;
        callDepth = next % 128;
        if (next % 2 != 0) {
            return packageNameString;
        }
        // deliberately throws a NullPointerException
        throw null;
    }

    // Decodes a string whose characters are stored as XOR-ed deltas, read backwards from the table.
    private static String decodeString(int lengthSeed, short shift, int position, byte key, int firstChar) {
        String result;
        synchronized (XorDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int offset = seedOffset;
            int length = lengthSeed + offset;
            // For example, a lengthSeed of -37 with seedOffset 36 gives -1, so the real length is
            // stored at table index keyB + position.
            boolean lengthEncoded = length == -1;
            if (lengthEncoded) {
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    // On the byte table the length is narrowed to a byte, which limits it to
                    // -128..127. A result of zero or less yields an empty string.
                    length = (byte) (bytes[keyB + position] + offset);
                } else {
                    length = (short) (encodedShorts[keyB + position] + offset);
                }
            }
            if (length > 0) {
                // Starts length - 2 entries above keyB + position and reads downward. The last
                // entry read is keyB + position, or the slot just above it when that slot holds
                // the encoded length.
                XorDecodeState.position = position + length - 2 + keyB + (lengthEncoded ? 1 : 0);
                XorDecodeState.key = key;
                // The first char is never read from the table. It is firstChar + keyA narrowed to
                // char.
                builder.append(XorDecodeState.current = (char) (firstChar + keyA));
                XorDecodeState.previous = XorDecodeState.current;
                XorDecodeState.count = 1;
                while (XorDecodeState.count < length) {
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        byte value = bytes[XorDecodeState.position--];
                        // Each next char is the previous char plus the shifted, XORed table entry.
                        // For example, previous 97, entry 5, shift -2 and key 1 give (3 ^ 1) = 2,
                        // which makes 99.
                        XorDecodeState.current = (char) (XorDecodeState.previous + ((byte) (value + shift) ^ XorDecodeState.key));
                    } else {
                        short value = encodedShorts[XorDecodeState.position--];
                        XorDecodeState.current = (char) (XorDecodeState.previous + ((short) (value + shift) ^ XorDecodeState.key));
                    }
                    builder.append(XorDecodeState.current);
                    XorDecodeState.previous = XorDecodeState.current;
                    XorDecodeState.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
    public final String getName() {
        callCounter = (callDepth + 1) % 128;
        int lengthSeed = (ViewConfiguration.getJumpTapTimeout() >> 16) - 28;
        short shift = (short) (Long.signum(SystemClock.elapsedRealtime()) - 70);
        int position = View.getDefaultSize(0, 0) - 1321911242;
        byte key = (byte) (Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 1);
        int firstChar = (ViewConfiguration.getEdgeSlop() >> 16) - 1422573565;
        String name = decodeString(lengthSeed, shift, position, key, firstChar).intern();
        int next = callCounter + 49;
        callDepth = next % 128;
        if (next % 2 != 0) {
            return name;
        }
        // deliberately throws a NullPointerException
        throw null;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
    public final Class getSdkClass() {
        int i = callDepth;
        callCounter = (i + 1) % 128;
        callCounter = (i + 5) % 128;
        // UnityServices.class is returned without a parity branch.
        return UnityServices.class;
    }

    /**
     * Stands in for the Unity ad activity only when the outer Unity detector is not found. The
     * check runs again on each call, with no caching.
     */
    public static final class UnityAdUnitDetector extends SdkDetector {
        private static int callDepth = 1;
        private static int stateCursor = 0;
        private static boolean flagA = true;
        private static boolean flagB = true;
        /**
         * Subtracted from each char looked up in this class's own encodedChars table.
         */
        private static int keyValue = 94;
        private static char[] encodedChars = {};

        private static boolean isSdkPresent() {
            // A fresh UnityAdsDetector is built for every check.
            boolean present = SdkDetection.isPresent(new UnityAdsDetector());
            stateCursor = (callDepth + 121) % 128;
            return present;
        }

        @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
        public final Class getSdkClass() {
            stateCursor = (callDepth + 21) % 128;
            // When the outer SDK is present this method returns null, so the two detectors never
            // both report a class.
            if (!isSdkPresent()) {
                int next = callDepth + 11;
                stateCursor = next % 128;
                if (next % 2 == 0) {
                    return AdUnitActivity.class;
                }
                // deliberately throws a NullPointerException
                throw null;
            }
            return null;
        }

        @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
        public final String getPackageName() {
            // Mirrors getSdkClass: if the outer SDK is present there is no package, and the even
            // path returns null.
            if (isSdkPresent()) {
                int next = callDepth + 17;
                stateCursor = next % 128;
                if (next % 2 == 0) {
                    return null;
                }
                // deliberately throws a NullPointerException
                throw null;
            }
            String packageNameString = decodeString(null, TextUtils.lastIndexOf("", '0', 0) + 128, null, "").intern();
            stateCursor = (callDepth + 77) % 128;
            return packageNameString;
        }

        // Decodes a string by looking up each reversed code in the encoded table.
        private static String decodeString(String text, int offset, int[] codes, String bitText) {
            try {
                byte[] bytes = bitText != null ? bitText.getBytes("") : null;
                char[] chars = text != null ? text.toCharArray() : null;
                // Shares ByteDecodeState and its lock with the other reversed-lookup decoders in
                // this package.
                synchronized (ByteDecodeState.lock) {
                    char[] table = encodedChars;
                    int key = keyValue;
                    // flagA starts true, so the bytes of bitText are the input first. Those bytes
                    // are offset upward, while the other two paths offset downward.
                    if (flagA) {
                        ByteDecodeState.length = bytes.length;
                        char[] cloneChars = new char[ByteDecodeState.length];
                        ByteDecodeState.index = 0;
                        while (ByteDecodeState.index < ByteDecodeState.length) {
                            cloneChars[ByteDecodeState.index] = (char) (table[bytes[(ByteDecodeState.length - 1) - ByteDecodeState.index] + offset] - key);
                            ByteDecodeState.index++;
                        }
                        return new String(cloneChars);
                    }
                    if (flagB) {
                        ByteDecodeState.length = chars.length;
                        char[] byteToChars = new char[ByteDecodeState.length];
                        ByteDecodeState.index = 0;
                        while (ByteDecodeState.index < ByteDecodeState.length) {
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
            stateCursor = (callDepth + 85) % 128;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The offset is 128 minus the sign of the scroll friction: 127 for a positive
            // friction, 128 for zero and 129 for a negative one.
            String nameString = decodeString(null, 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), null, "").intern();
            callDepth = (stateCursor + 67) % 128;
            return nameString;
        }

        @Override // com.ironsource.adqualitysdk.sdk.expression.SdkDetector
        public final AdUnit2 getWrapper() {
            // The wrapper type differs from the outer detector's, but it is also named by getName.
            UnityAdsWrapper.AdUnitActivityWrapper wrapper = new UnityAdsWrapper.AdUnitActivityWrapper(getName());
            int i = stateCursor + 39;
            callDepth = i % 128;
            if (i % 2 != 0) {
                return wrapper;
            }
            // deliberately throws a NullPointerException
            throw null;
        }

        // Rethrows any throwable, checked or not, without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
