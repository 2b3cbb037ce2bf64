/*
 * Supplies the package name, SDK name, SDK class and adapter config for one ad SDK through the
 * SdkInfoProvider base type. Names come from decode, which XORs entries of the static encodedChars
 * table with a position-scaled key and a base char while holding the XorDecodeState lock. Each
 * method first steps the static callIndex and lastState counters, and the parity of the stepped
 * value picks the argument set or return path. getConfig calls getSdkName, so building a config
 * also advances the counters.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtSdkInfo extends SdkInfoProvider {

    private static int callIndex = 1;
    private static int lastState;

    private static char[] encodedChars = {};
    /**
     * xorKey is multiplied by the loop index in decode, so each position is masked with a
     * different value; changing it changes every decoded string.
     */
    private static long xorKey = -463124892431814048L;

    @Override
    public final String getPackageName() {
        int value = callIndex + 5;
        lastState = value % 128;
        char xorBase;
        int length;
        char searchChar;
        // The parity of callIndex + 5 picks the argument set; for example callIndex 1 gives 6,
        // which is even, so the else branch runs.
        if (value % 2 != 0) {
            float maxVolume = AudioTrack.getMaxVolume();
            xorBase = (char) (1 % (maxVolume > 1.0f ? 1 : maxVolume == 1.0f ? 0 : -1));
            length = 35 >>> android.os.Process.getThreadPriority(1) * 45 + 112;
            searchChar = 'X';
        } else {
            float maxVolume = AudioTrack.getMaxVolume();
            xorBase = (char) (1 - (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1));
            length = 31 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            searchChar = '0';
        }
        // intern returns the pooled canonical instance, so repeated calls share one String object.
        return decode(xorBase, length, -1 - TextUtils.indexOf("", searchChar, 0, 0)).intern();
    }

    @Override
    public final String getSdkName() {
        int value = callIndex + 71;
        lastState = value % 128;
        char xorBase;
        int length;
        int keyOffset;
        // For example callIndex 1 gives 72, which is even, so the else branch supplies the decode
        // arguments.
        if (value % 2 != 0) {
            xorBase = (char) View.resolveSizeAndState(1, 0, 1);
            length = 121 - Color.green(1);
            keyOffset = 80 / (ViewConfiguration.getTapTimeout() * 94);
        } else {
            xorBase = (char) View.resolveSizeAndState(0, 0, 0);
            length = 7 - Color.green(0);
            keyOffset = 31 - (ViewConfiguration.getTapTimeout() >> 16);
        }
        String name = decode(xorBase, length, keyOffset).intern();
        // callIndex is reset from lastState after decoding, so the next call's branch depends on
        // this one.
        callIndex = (lastState + 45) % 128;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int state = lastState;
        // callIndex is written twice; only the second value, from lastState + 79, remains.
        callIndex = (state + 65) % 128;
        int value = state + 79;
        callIndex = value % 128;
        if (value % 2 != 0) {
            return GDTAdSdk.class;
        }
        throw null;
    }

    @Override
    public final AdUnit2 getConfig() {
        // getSdkName runs first, so its counter updates happen before this method's own.
        GdtSdkAdapter config = new GdtSdkAdapter(getSdkName());
        int value = lastState + 77;
        callIndex = value % 128;
        if (value % 2 != 0) {
            return config;
        }
        throw null;
    }

    // XORs each table entry with its position times the key and the base char
    private static String decode(char xorBase, int length, int keyOffset) {
        // The lock serialises use of the static XorDecodeState.index loop counter, which
        // concurrent decodes would otherwise overwrite mid-loop.
        synchronized (XorDecodeState.lock) {
            char[] chars = new char[length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < length) {
                // index * xorKey is a long, so the XOR is done in 64 bits and the cast keeps the
                // low 16 bits; at index 0 only the table entry XOR xorBase remains.
                chars[XorDecodeState.index] = (char) (encodedChars[keyOffset + XorDecodeState.index] ^ (XorDecodeState.index * xorKey) ^ xorBase);
                XorDecodeState.index++;
            }
            return new String(chars);
        }
    }
}
