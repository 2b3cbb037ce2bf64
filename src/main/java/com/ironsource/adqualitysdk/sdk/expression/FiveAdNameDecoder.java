/*
 * Reports the FiveAd SDK. getSdkName and getVersionName rebuild their strings with
 * decodeFiveString, a multi-stage decoder over fiveCharTable that runs under the DecodeState2
 * lock. getSdkInfo wraps the name in a FiveAdBridge, and getSdkClass returns the FiveAd class.
 * Each call advances the fiveIndex and fiveIndexState counters, which stay in 0..127. Their parity
 * decides whether getVersionName reverses the decoded chars and whether getSdkClass and getSdkInfo
 * return or throw.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import com.five_corp.ad.FiveAd;

import java.io.UnsupportedEncodingException;

public final class FiveAdNameDecoder extends SdkInfoProvider {
    private static int fiveIndex = 0;

    private static int fiveIndexState = 1;

    private static char[] fiveCharTable = {};

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final String getSdkName() {
        fiveIndex = (fiveIndexState + 37) % 128;
        String decodeFiveString = decodeFiveString("", true, new int[0]);
        String intern = decodeFiveString.intern();
        fiveIndex = (fiveIndexState + 123) % 128;
        return intern;
    }

    // Copies a slice of the char table, then undoes bit shifts, rotation, reversal and offset.
    private static String decodeFiveString(String input, boolean key, int[] offset) {
        byte[] bArr;
        try {
            // Each byte of the input later serves as a per-char flag; a null input skips that
            // stage.
            bArr = input != null ? input.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw FiveAdNameDecoder.<RuntimeException>rethrow(e);
        }
        String str;
        synchronized (DecodeState2.lock) {
            // offset needs at least four elements: table start, length, a value to subtract from
            // every char, and a rotation count.
            int i = offset[0];
            int i2 = offset[1];
            int i3 = offset[2];
            int i4 = offset[3];
            char[] obj = fiveCharTable;
            char[] cArr = new char[i2];
            System.arraycopy(obj, i, cArr, 0, i2);
            // Undoes a running difference: each char becomes twice the table char, plus one where
            // the flag byte is 1, minus the previous output char. For example, table chars 3 and 5
            // with flags 1 and 0 give 7, then 10 - 7 = 3; bArr must hold at least i2 bytes.
            if (bArr != null) {
                char[] cArr2 = new char[i2];
                char c = 0;
                for (DecodeState2.index = 0; DecodeState2.index < i2; DecodeState2.index++) {
                    if (bArr[DecodeState2.index] == 1) {
                        cArr2[DecodeState2.index] = (char) (((cArr[DecodeState2.index] << 1) + 1) - c);
                    } else {
                        cArr2[DecodeState2.index] = (char) ((cArr[DecodeState2.index] << 1) - c);
                    }
                    c = cArr2[DecodeState2.index];
                }
                cArr = cArr2;
            }
            // Rotates left by i4, moving the chars from i4 onward to the front, so abcde with i4 =
            // 2 becomes cdeab; i4 must not exceed i2.
            if (i4 > 0) {
                char[] cArr3 = new char[i2];
                System.arraycopy(cArr, 0, cArr3, 0, i2);
                System.arraycopy(cArr3, 0, cArr, i2 - i4, i4);
                System.arraycopy(cArr3, i4, cArr, 0, i2 - i4);
            }
            if (key) {
                char[] cArr4 = new char[i2];
                for (DecodeState2.index = 0; DecodeState2.index < i2; DecodeState2.index++) {
                    cArr4[DecodeState2.index] = cArr[(i2 - DecodeState2.index) - 1];
                }
                cArr = cArr4;
            }
            // Subtracts offset[2], the same value as i3, from every char.
            if (i3 > 0) {
                for (DecodeState2.index = 0; DecodeState2.index < i2; DecodeState2.index++) {
                    cArr[DecodeState2.index] = (char) (cArr[DecodeState2.index] - offset[2]);
                }
            }
            str = new String(cArr);
        }
        return str;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final String getVersionName() {
        // With fiveIndexState at its initial 1 the sum is 28, which is even, so the decode without
        // reversal is used.
        int i = fiveIndexState + 27;
        fiveIndex = i % 128;
        String decodeFiveString = (i % 2 != 0 ? decodeFiveString("", true, new int[0]) : decodeFiveString("", false, new int[0]));
        String intern = decodeFiveString.intern();
        fiveIndexState = (fiveIndex + 107) % 128;
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final Class getSdkClass() {
        // Throws when fiveIndex + 119 is even; from the initial fiveIndex of 0 the sum is 119, so
        // the class is returned.
        int i = fiveIndex + 119;
        fiveIndexState = i % 128;
        Class<FiveAd> fiveAdClass = FiveAd.class;
        if (i % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return fiveAdClass;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final SdkInfo getSdkInfo() {
        SdkInfo sdkInfo = new FiveAdBridge(getSdkName());
        // Returns only when fiveIndex + 77 is odd. With fiveIndexState at 1, getSdkName above
        // leaves fiveIndex at 124, so the sum is 201 and the info is returned.
        int i = fiveIndex + 77;
        fiveIndexState = i % 128;
        if (i % 2 != 0) {
            return sdkInfo;
        }
        throw new NullPointerException();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception leaves unchanged; callers write throw
        // before the call so that the statement ends for the compiler.
        throw (T) thrown;
    }
}
