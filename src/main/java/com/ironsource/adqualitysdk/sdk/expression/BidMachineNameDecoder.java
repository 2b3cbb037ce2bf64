/*
 * Reports the BidMachine ad SDK to the SdkInfoProvider machinery. getSdkInfo wraps the result of
 * getSdkName in a MediationSdkInfo. getSdkName and getVersionName rebuild their strings by
 * XOR-decoding slices of bidCharTable under the shared CharDecoder lock, and getSdkClass returns
 * the BidMachine class. Each method steps the static counters bidIndex and bidIndexState modulo
 * 128. getVersionName and getSdkClass branch on the parity of those counters, so their results
 * depend on the order in which methods were called before.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.bidmachine.BidMachine;

public final class BidMachineNameDecoder extends SdkInfoProvider {
    /**
     * Counter pair that every method overwrites, kept in 0..127 by the modulo; the parity of the
     * sums built from them selects branches.
     */
    private static int bidIndex = 0;

    private static int bidIndexState = 1;

    private static char[] bidCharTable = {};

    /**
     * Multiplied by each char's position in decodeBidString, so position 0 is XORed with the
     * per-call char alone.
     */
    private static long bidKey = 6847005385806752429L;

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final SdkInfo getSdkInfo() {
        SdkInfo sdkInfo = new MediationSdkInfo(getSdkName());
        bidIndex = (bidIndexState + 9) % 128;
        return sdkInfo;
    }

    // XORs each table char with its position times the key and the given char.
    private static String decodeBidString(char key, int length, int offset) {
        // CharDecoder.index is a static field, so without this lock concurrent calls would
        // overwrite each other's loop position.
        synchronized (CharDecoder.lock) {
            char[] cArr = new char[length];
            CharDecoder.index = 0;
            while (CharDecoder.index < length) {
                // Reads bidCharTable from offset onward, so offset + length must not exceed the
                // table size; the cast keeps only the low 16 bits of the long product.
                cArr[CharDecoder.index] = (char) (bidCharTable[CharDecoder.index + offset] ^ ((CharDecoder.index * bidKey) ^ key));
                CharDecoder.index++;
            }
            return new String(cArr);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final String getSdkName() {
        bidIndexState = (bidIndex + 19) % 128;
        // The shift by 16 leaves 0 for any fling velocity below 65536.
        char c = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The length is 9 plus the sign of the elapsed CPU time, so it is 8, 9 or 10; a positive
        // time gives 10.
        String decodeBidString = decodeBidString(c, 9 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), 23 - TextUtils.indexOf("", '0', 0, 0));
        String intern = decodeBidString.intern();
        bidIndexState = (bidIndex + 87) % 128;
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final String getVersionName() {
        char c;
        int length;
        int i = bidIndex + 15;
        bidIndexState = i % 128;
        // With bidIndex at its initial 0 the sum is 15, which is odd, so the second branch
        // supplies the char and the length.
        if (i % 2 == 0) {
            c = (char) (android.os.Process.getThreadPriority(0) - 114 >>> 31);
            length = 75 - ExpandableListView.getPackedPositionType(1L);
        } else {
            c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            length = 24 - ExpandableListView.getPackedPositionType(0L);
        }
        String decodeBidString = decodeBidString(c, length, Drawable.resolveOpacity(0, 0));
        return decodeBidString.intern();
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SdkInfoProvider
    public final Class getSdkClass() {
        int i = bidIndex;
        int i1 = i + 47;
        bidIndexState = i1 % 128;
        Class<BidMachine> bidMachineClass = BidMachine.class;
        // Throws when bidIndex + 47 is even; from the initial bidIndex of 0 the sum is 47, so the
        // class is returned.
        if (i1 % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        bidIndexState = (i + 101) % 128;
        return bidMachineClass;
    }
}
