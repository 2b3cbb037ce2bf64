/*
 * Reports the InMobi SDK. getSdkName and getVersionName decrypt their strings with
 * decodeInMobiString, which runs a pairwise block cipher keyed by the four inMobiKey chars under
 * the StringDecoderState lock and keeps only a requested prefix. getSdkInfo wraps the name in an
 * InMobiEnumResolver, and getSdkClass returns the InMobiSdk class. The inMobiIndex and
 * inMobiIndexState counters move on each call, and their parity picks the name length and whether
 * getVersionName and getSdkClass return or throw.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.KeyEvent;

import com.inmobi.sdk.InMobiSdk;

public final class InMobiNameDecoder extends SdkInfoProvider {
    private static int inMobiIndex = 0;

    private static int inMobiIndexState = 1;

    /**
     * Four 16-bit key parts: A and D are mixed into the second char of each pair, B and C into the
     * first.
     */
    private static char inMobiKeyA = '\u38e6';

    private static char inMobiKeyB = '\u91a1';

    private static char inMobiKeyC = '\ucd0f';

    private static char inMobiKeyD = '\u82a2';

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final String getSdkName() {
        // From the initial inMobiIndex of 0 the sum is 71, which is odd, so the length comes from
        // the second expression.
        int i = inMobiIndex + 71;
        inMobiIndexState = i % 128;
        String decodeInMobiString = decodeInMobiString("", i % 2 == 0
                ? 45 << KeyEvent.getDeadChar(0, 1)
                : 6 - KeyEvent.getDeadChar(0, 0));
        return decodeInMobiString.intern();
    }

    // Decrypts the input two chars at a time with a 16-round TEA-style cipher.
    private static String decodeInMobiString(String key, int length) {
        String str;
        char[] charArray = key != null ? key.toCharArray() : null;
        synchronized (StringDecoderState.lock) {
            // A null key throws NullPointerException here, and the key length must be even because
            // each step reads two chars.
            char[] cArr = new char[charArray.length];
            StringDecoderState.pos = 0;
            char[] obj = new char[2];
            while (StringDecoderState.pos < charArray.length) {
                obj[0] = charArray[StringDecoderState.pos];
                obj[1] = charArray[StringDecoderState.pos + 1];
                // Each pair restarts from the same round sum; each round updates the second char
                // from the first, then the first from the new second.
                int i = 58224;
                for (int i2 = 0; i2 < 16; i2++) {
                    obj[1] = (char) (obj[1] - (((obj[0] << 4) + inMobiKeyA) ^ (((obj[0] >>> 5) + inMobiKeyD) ^ (obj[0] + i))));
                    obj[0] = (char) (obj[0] - (((obj[1] << 4) + inMobiKeyB) ^ (((obj[1] >>> 5) + inMobiKeyC) ^ (obj[1] + i))));
                    i -= 40503;
                }
                cArr[StringDecoderState.pos] = obj[0];
                cArr[StringDecoderState.pos + 1] = obj[1];
                StringDecoderState.pos += 2;
            }
            // Keeps only the first length chars, so length must not exceed the key length.
            str = new String(cArr, 0, length);
        }
        return str;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final SdkInfo getSdkInfo() {
        SdkInfo sdkInfo = new InMobiEnumResolver(getSdkName());
        inMobiIndexState = (inMobiIndex + 33) % 128;
        return sdkInfo;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final String getVersionName() {
        inMobiIndexState = (inMobiIndex + 103) % 128;
        String decodeInMobiString = decodeInMobiString("", 23 - android.os.Process.getGidForName(""));
        String intern = decodeInMobiString.intern();
        // Returns only when inMobiIndexState + 13 is even. With inMobiIndex at 0, the line above
        // sets inMobiIndexState to 103, giving 116, so the name is returned.
        int i = inMobiIndexState + 13;
        inMobiIndex = i % 128;
        if (i % 2 == 0) {
            return intern;
        }
        throw new NullPointerException();
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final Class getSdkClass() {
        // Both checks pass only when index is even, for example 0, which gives 75 and 93, both
        // odd.
        int index = inMobiIndex;
        int i = index + 75;
        inMobiIndexState = i % 128;
        Class<InMobiSdk> inMobiSdkClass = InMobiSdk.class;
        if (i % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int i2 = index + 93;
        inMobiIndexState = i2 % 128;
        if (i2 % 2 != 0) {
            return inMobiSdkClass;
        }
        throw new ArithmeticException("/ by zero");
    }
}
