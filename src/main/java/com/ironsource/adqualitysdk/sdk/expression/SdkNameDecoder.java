/*
 * Base class for PagSdkNameDecoder and TtSdkNameDecoder. It fixes getSdkName and getSdkInfo for
 * both of them: the name is decoded from a delta-encoded byte or short table and wrapped in an
 * AdSdkInfo. Each subclass supplies its own getSdkClass and getVersionName. PagSdkNameDecoder
 * decrypts its version with the same pairwise cipher pattern as InMobiNameDecoder, and
 * TtSdkNameDecoder maps input values through ttCharTable under the ByteDecodeState lock. Each
 * class's static counter pair stays in 0..127, and its parity drives branch choices and whether a
 * method returns or throws.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.io.UnsupportedEncodingException;

public abstract class SdkNameDecoder extends SdkInfoProvider {
    private static int decodeIndexA = 1;

    private static int decodeIndexB = 0;

    /**
     * decodeKeyA plus baseOffset gives the first char; decodeKeyB is added to startPos to index
     * the tables.
     */
    private static int decodeKeyA = -315647769;

    private static int decodeKeyB = 2005739232;

    private static int decodeOffset = 125;

    /**
     * Read only while decodeByteTable is null, because the byte table is checked first.
     */
    private static short[] decodeShortTable;

    private static byte[] decodeByteTable = {};

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final String getSdkName() {
        decodeIndexA = (decodeIndexB + 57) % 128;
        int n = TextUtils.getCapsMode("", 0, 0);
        short s = (short)TextUtils.indexOf("", "", 0, 0);
        int n2 = ViewConfiguration.getWindowTouchSlop();
        byte by = (byte)(ViewConfiguration.getLongPressTimeout() >> 16);
        float f = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        // seqLength gets -126 - n, so with decodeOffset at 125 the decoder sees -1 - n, which
        // selects the length stored in the table when n is 0.
        String string = SdkNameDecoder.decodeShortString(-126 - n, s, -2005739232 - (n2 >> 8), by, 315647867 - (f > 0.0f ? 1 : (f == 0.0f ? 0 : -1))).intern();
        decodeIndexB = (decodeIndexA + 23) % 128;
        return string;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final SdkInfo getSdkInfo() {
        SdkInfo sdkInfo = new AdSdkInfo(getSdkName());
        // Returns only when decodeIndexA + 89 is even. From the initial counters, getSdkName sets
        // decodeIndexA to 57, giving 146, so the info is returned.
        int i = decodeIndexA + 89;
        decodeIndexB = i % 128;
        if (i % 2 == 0) {
            return sdkInfo;
        }
        throw new NullPointerException();
    }

    // Rebuilds a string from delta-encoded values in the byte or short table.
    private static String decodeShortString(int seqLength, short keyDelta, int startPos, byte keyByte, int baseOffset) {
        String str;
        synchronized (DecodeState4.lock) {
            StringBuilder sb = new StringBuilder();
            // A shifted seqLength of -1 signals that the real length is stored in the table at
            // startPos + decodeKeyB.
            int i = decodeOffset;
            seqLength += i;
            int i2 = seqLength == -1 ? 1 : 0;
            if (i2 != 0) {
                byte[] bArr = decodeByteTable;
                if (bArr != null) {
                    // The stored value plus decodeOffset is truncated to a byte, so a sum above
                    // 127 wraps negative and yields an empty string.
                    seqLength = (byte) (i + bArr[startPos + decodeKeyB]);
                } else {
                    seqLength = (short) (i + decodeShortTable[startPos + decodeKeyB]);
                }
            }
            if (seqLength > 0) {
                DecodeState4.key = keyByte;
                // Starts at the last delta and walks backwards; the extra 1 steps past the stored
                // length entry when the length came from the table.
                DecodeState4.pos = (startPos + seqLength) - 2 + decodeKeyB + (i2 != 0 ? 1 : 0);
                DecodeState4.current = (char) (decodeKeyA + baseOffset);
                sb.append(DecodeState4.current);
                DecodeState4.previous = DecodeState4.current;
                // Each later char is the previous char plus (table value + keyDelta) XOR keyByte.
                // For example, previous 100, table value 3, keyDelta 0 and key 1 give 100 + 2 =
                // 102.
                for (DecodeState4.index = 1; DecodeState4.index < seqLength; DecodeState4.index++) {
                    byte[] bArr2 = decodeByteTable;
                    if (bArr2 != null) {
                        byte b = (byte) (bArr2[DecodeState4.pos] + keyDelta);
                        DecodeState4.pos--;
                        DecodeState4.current = (char) (DecodeState4.previous + (b ^ DecodeState4.key));
                    } else {
                        short s = (short) (decodeShortTable[DecodeState4.pos] + keyDelta);
                        DecodeState4.pos--;
                        DecodeState4.current = (char) (DecodeState4.previous + (s ^ DecodeState4.key));
                    }
                    sb.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                }
            }
            // A seqLength of zero or less yields an empty string.
            str = sb.toString();
        }
        return str;
    }

    public static final class PagSdkNameDecoder extends SdkNameDecoder {
        private static int pagIndex = 0;

        private static int pagIndexState = 1;

        /**
         * Same key layout as in InMobiNameDecoder, but the parts are applied in a different order:
         * C and B go into the second char, D and A into the first.
         */
        private static char pagKeyA = '\u0487';

        private static char pagKeyB = '\u2013';

        private static char pagKeyC = '\uebf6';

        private static char pagKeyD = '\uc001';

        @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
        public final Class getSdkClass() {
            // Returns only when pagIndex + 101 is odd, which holds for even pagIndex values such
            // as the initial 0.
            int i = pagIndex + 101;
            pagIndexState = i % 128;
            Class<PAGSdk> pAGSdkClass = PAGSdk.class;
            if (i % 2 != 0) {
                return pAGSdkClass;
            }
            throw new NullPointerException();
        }

        @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
        public final String getVersionName() {
            // From the initial pagIndexState of 1 the sum is 116, which is even, so the length is
            // 43 minus the fling velocity shifted right by 16.
            int i = pagIndexState + 115;
            pagIndex = i % 128;
            String decodeCharPairs = decodeCharPairs("", i % 2 != 0
                    ? 33 - (ViewConfiguration.getMinimumFlingVelocity() - 21)
                    : 43 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
            return decodeCharPairs.intern();
        }

        // Decrypts the input two chars at a time with a 16-round TEA-style cipher.
        private static String decodeCharPairs(String input, int length) {
            String str;
            char[] charArray = input != null ? input.toCharArray() : null;
            synchronized (StringDecoderState.lock) {
                // As in InMobiNameDecoder, the input must be non-null and of even length, and
                // length must not exceed it.
                char[] cArr = new char[charArray.length];
                StringDecoderState.pos = 0;
                char[] obj = new char[2];
                while (StringDecoderState.pos < charArray.length) {
                    obj[0] = charArray[StringDecoderState.pos];
                    obj[1] = charArray[StringDecoderState.pos + 1];
                    int i = 58224;
                    for (int i2 = 0; i2 < 16; i2++) {
                        obj[1] = (char) (obj[1] - (((obj[0] << 4) + pagKeyC) ^ (((obj[0] >>> 5) + pagKeyB) ^ (obj[0] + i))));
                        obj[0] = (char) (obj[0] - (((obj[1] << 4) + pagKeyD) ^ (((obj[1] >>> 5) + pagKeyA) ^ (obj[1] + i))));
                        i -= 40503;
                    }
                    cArr[StringDecoderState.pos] = obj[0];
                    cArr[StringDecoderState.pos + 1] = obj[1];
                    StringDecoderState.pos += 2;
                }
                str = new String(cArr, 0, length);
            }
            return str;
        }
    }

    public static final class TtSdkNameDecoder extends SdkNameDecoder {
        private static int ttIndex = 0;

        private static int ttIndexState = 1;

        /**
         * While ttUseBytes is true, decodeTtString takes the byte path; ttUseString then chooses
         * between the key chars and the indices array.
         */
        private static boolean ttUseBytes = true;

        private static boolean ttUseString = true;

        /**
         * Subtracted from every char looked up in ttCharTable.
         */
        private static int ttOffset = 65;

        private static char[] ttCharTable = {};

        @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
        public final Class getSdkClass() {
            // Returns only when ttIndex + 47 is odd, which is true for the initial ttIndex of 0.
            ttIndexState = (ttIndex + 63) % 128;
            Class<TTAdSdk> tTAdSdkClass = TTAdSdk.class;
            int i = ttIndex + 47;
            ttIndexState = i % 128;
            if (i % 2 != 0) {
                return tTAdSdkClass;
            }
            throw new NullPointerException();
        }

        @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
        public final String getVersionName() throws UnsupportedEncodingException {
            ttIndex = (ttIndexState + 117) % 128;
            // Color.alpha(0) is 0, so length is 127.
            String decodeTtString = decodeTtString(null, 127 + Color.alpha(0), null, "");
            String intern = decodeTtString.intern();
            ttIndexState = (ttIndex + 75) % 128;
            return intern;
        }

        // Maps the reversed input values through the char table.
        private static String decodeTtString(String key, int length, int[] indices, String input) throws UnsupportedEncodingException {
            String str;
            // Both conversions run before the lock, while each branch reads only its own source,
            // so only that source must be non-null.
            byte[] bArr = input != null ? input.getBytes("") : null;
            char[] cArr = key != null ? key.toCharArray() : null;
            synchronized (ByteDecodeState.lock) {
                char[] cArr2 = ttCharTable;
                int i = ttOffset;
                if (TtSdkNameDecoder.ttUseBytes) {
                    ByteDecodeState.length = bArr.length;
                    char[] obj = new char[ByteDecodeState.length];
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < ByteDecodeState.length) {
                        // Walks the bytes from last to first, so the output is reversed, and each
                        // signed byte plus length indexes the table; for example, with length 127
                        // a byte of -120 reads entry 7.
                        obj[ByteDecodeState.index] = (char) (cArr2[bArr[(ByteDecodeState.length - 1) - ByteDecodeState.index] + length] - i);
                        ByteDecodeState.index++;
                    }
                    String str2 = new String(obj);
                    return str2;
                }
                if (TtSdkNameDecoder.ttUseString) {
                    ByteDecodeState.length = cArr.length;
                    char[] obj2 = new char[ByteDecodeState.length];
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < ByteDecodeState.length) {
                        // On this path length is subtracted from each value instead of added.
                        obj2[ByteDecodeState.index] = (char) (cArr2[cArr[(ByteDecodeState.length - 1) - ByteDecodeState.index] - length] - i);
                        ByteDecodeState.index++;
                    }
                    str = new String(obj2);
                } else {
                    ByteDecodeState.length = indices.length;
                    char[] obj3 = new char[ByteDecodeState.length];
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < ByteDecodeState.length) {
                        obj3[ByteDecodeState.index] = (char) (cArr2[indices[(ByteDecodeState.length - 1) - ByteDecodeState.index] - length] - i);
                        ByteDecodeState.index++;
                    }
                    str = new String(obj3);
                }
                return str;
            }
        }
    }
}
