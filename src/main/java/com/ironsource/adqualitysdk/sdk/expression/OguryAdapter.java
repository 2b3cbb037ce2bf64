/*
 * Links names used by the AdUnit2 framework to classes and actions of the Ogury ad SDK. findClass
 * first narrows a requested class name by String.hashCode, then confirms it with equals against a
 * name rebuilt at run time by decodeChars or decodeBlocks, and returns the matching Ogury class or
 * null. getHandlers builds a map of two Invokers that pull an ad and a listener out of an argument
 * list and pass them through bindInterstitialAd or bindRewardedAd, which call setListener on the
 * ad. getSdkVersion asks Ogury for its version and returns null if that call fails. All of these
 * methods share and rewrite the static counters flowState and flowCounter.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ogury.ad.OguryInterstitialAd;
import com.ogury.ad.OguryInterstitialAdListener;
import com.ogury.ad.OguryReward;
import com.ogury.ad.OguryRewardedAd;
import com.ogury.ad.OguryRewardedAdListener;
import com.ogury.ad.interstitial.ui.InterstitialActivity;
import com.ogury.sdk.Ogury;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OguryAdapter extends AdUnit2 {
    private static int flowState = 1;
    private static int flowCounter;
    /**
     * Key schedule for decodeBlocks. Each call works on a clone, reverses it in place and then
     * restores it, so the shared array itself is never changed. Entries 0 to 17 of the clone are
     * read.
     */
    private static int[] keyTable = {};
    /**
     * The four 16-bit key words for decodeChars: teaKey0 and teaKey2 are mixed into the second
     * char of each pair, and teaKey3 and teaKey1 into the first.
     */
    private static char teaKey0 = '\u1bc3';
    private static char teaKey1 = '\u5934';
    private static char teaKey2 = '\uee06';
    private static char teaKey3 = '\u7669';

    /**
     * Entry point called by the rewarded handler from getHandlers. It passes the ad and listener
     * unchanged to setRewardedListener.
     */
    public static void bindRewardedAd(OguryRewardedAd ad, OguryRewardedAdListener listener) {
        flowState = (flowCounter + 85) % 128;
        setRewardedListener(ad, listener);
        flowCounter = (flowState + 81) % 128;
    }

    @Override
    public final Class<?> findClass(String className) {
        // 65535 matches no case in the second switch, so a name that is not recognised falls
        // through to default and returns null.
        char c = 65535;
        // The hash only picks a candidate. The equals check then confirms it, so another string
        // with the same hash leaves c at the sentinel.
        switch (className.hashCode()) {
            case 1866202823:
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // The comparison of the friction value with zero gives -1, 0 or 1, and that sign
                // is folded into the length passed to the decoder.
                if (className.equals(decodeBlocks(new int[]{}, 50 - (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1))).intern())) {
                    c = 0;
                    break;
                }
                break;
            case 1789379091:
                if (className.equals(decodeChars("", 19 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                    c = 3;
                    break;
                }
                break;
            case 186993737:
                int[] iArr = new int[0];
                // complexToFraction of a zero complex value is 0, so the sign term is 0 and the
                // length is exactly 23.
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (className.equals(decodeBlocks(iArr, (complexToFraction > 0.0F ? 1 : (complexToFraction == 0.0F ? 0 : -1)) + 23).intern())) {
                    c = 6;
                    break;
                }
                break;
            case 1169123445:
                // TextUtils.lastIndexOf on an empty string finds nothing and returns -1, which
                // gives a length of 15.
                if (className.equals(decodeChars("", TextUtils.lastIndexOf("", '0') + 16).intern())) {
                    c = 5;
                    break;
                }
                break;
            case -1704786309:
                if (className.equals(decodeChars("", 20 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                    c = 1;
                    break;
                }
                break;
            case 76142724:
                // Color.green(0) is 0, so the decoded length is 5.
                if (className.equals(decodeBlocks(new int[]{}, Color.green(0) + 5).intern())) {
                    flowCounter = (flowState + 125) % 128;
                    c = 2;
                    break;
                }
                break;
            case 82913255:
                int[] iArr2 = new int[0];
                if (className.equals(decodeBlocks(iArr2, 27 - View.MeasureSpec.getSize(0)).intern())) {
                    c = 4;
                    break;
                }
                break;
            case -734879533:
                if (className.equals(decodeChars("", 11 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    c = 7;
                    break;
                }
                break;
        }
        // Cases 0 and 1 return the same activity class, so two different names map to it.
        switch (c) {
            case 0:
            case 1:
                return InterstitialActivity.class;
            case 2:
                return Ogury.class;
            case 3:
                flowState = (flowCounter + 15) % 128;
                return OguryInterstitialAd.class;
            case 4:
                return OguryInterstitialAdListener.class;
            case 5:
                flowState = (flowCounter + 121) % 128;
                return OguryRewardedAd.class;
            case 6:
                int i3 = (flowState + 99) % 128;
                flowCounter = i3;
                if (i3 % 2 == 0) {
                    return OguryRewardedAdListener.class;
                }
                throw null;
            case 7:
                return OguryReward.class;
            default:
                return null;
        }
    }

    @Override
    public final Map<String, AdUnit2.Invoker> getHandlers() {
        // A new map is built on each call, and its keys are interned decoded strings.
        HashMap<String, AdUnit2.Invoker> hashMap = new HashMap<>();
        hashMap.put(decodeChars("", 24 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext obtain) {
                // The ad must be at index 0 and the listener at index 1. A shorter list throws
                // IndexOutOfBoundsException, and a wrong type throws ClassCastException.
                OguryAdapter.bindInterstitialAd((OguryInterstitialAd) args.get(0), (OguryInterstitialAdListener) args.get(1));
                return null;
            }
        });
        // The digit '0' has no mirrored form, so getMirror returns it as 48, which gives a length
        // of 21.
        hashMap.put(decodeBlocks(new int[]{}, 69 - AndroidCharacter.getMirror('0')).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext obtain) {
                OguryAdapter.bindRewardedAd((OguryRewardedAd) args.get(0), (OguryRewardedAdListener) args.get(1));
                return null;
            }
        });
        flowState = (flowCounter + 91) % 128;
        return hashMap;
    }

    @Override
    public final String getSdkVersion() {
        int i = flowCounter;
        flowState = (i + 119) % 128;
        boolean z = (i + 119) % 128 % 2 != 0;
        // Any Throwable from the Ogury call, such as a NoClassDefFoundError when the SDK is
        // missing at run time, is caught and turned into a null result.
        try {
            if (z) {
                return Ogury.getSdkVersion();
            }
            Ogury.getSdkVersion();
            throw null;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Installs the interstitial listener on the ad. Callers reach it through bindInterstitialAd.
     */
    private static void setInterstitialListener(OguryInterstitialAd ad, OguryInterstitialAdListener listener) {
        flowState = (flowCounter + 15) % 128;
        boolean z = (flowCounter + 15) % 128 % 2 != 0;
        ad.setListener(listener);
        if (z) {
            int i = (flowCounter + 7) % 128;
            flowState = i;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    // Decodes an obfuscated string packed as pairs of ints, two chars per int.
    private static String decodeBlocks(int[] data, int length) {
        // The whole decode holds FeistelState.lock because index, left and right are shared static
        // fields. Concurrent decodes would overwrite each other's block state.
        synchronized (FeistelState.lock) {
            char[] block = new char[4];
            // Each int carries two chars, so the buffer is twice the array length, and length then
            // trims the result.
            char[] out = new char[data.length << 1];
            int[] keys = (int[]) keyTable.clone();
            FeistelState.index = 0;
            while (true) {
                int pos = FeistelState.index;
                if (pos >= data.length) {
                    return new String(out, 0, length);
                }
                // Two consecutive ints form one 64-bit block. Their high and low halves give four
                // chars, which are joined back into the 32-bit left and right halves.
                block[0] = (char) (data[pos] >> 16);
                block[1] = (char) data[pos];
                block[2] = (char) (data[pos + 1] >> 16);
                pos++;
                block[3] = (char) data[pos];
                FeistelState.left = (block[0] << 16) + block[1];
                FeistelState.right = (block[2] << 16) + block[3];
                // The schedule is reversed before the rounds and reversed again afterwards. This
                // makes the rounds use the keys in the opposite order, which inverts the cipher.
                FeistelState.reverseKeys(keys);
                // In each round, left is XORed with the round key and passed through
                // roundFunction. The result is XORed into right, and then the halves swap.
                for (int round = 0; round < 16; round++) {
                    FeistelState.right = FeistelState.roundFunction(FeistelState.left ^= keys[round]) ^ FeistelState.right;
                    int swap = FeistelState.left;
                    FeistelState.left = FeistelState.right;
                    FeistelState.right = swap;
                }
                // This swap cancels the swap left by the final round. Keys 16 and 17 are then
                // XORed into the two halves.
                int swap = FeistelState.left;
                FeistelState.left = FeistelState.right;
                FeistelState.right = swap;
                FeistelState.right = swap ^ keys[16];
                FeistelState.left ^= keys[17];
                int left = FeistelState.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = FeistelState.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                FeistelState.reverseKeys(keys);
                int outPos = FeistelState.index;
                out[outPos << 1] = block[0];
                out[(outPos << 1) + 1] = block[1];
                out[(outPos << 1) + 2] = block[2];
                out[(outPos << 1) + 3] = block[3];
                // The index moves by two ints, which is four chars. For example, index 2 writes
                // out[4] to out[7], right after the pair at index 0.
                FeistelState.index = outPos + 2;
            }
        }
    }

    // Decodes an obfuscated string two chars at a time with a 16-round TEA-style cipher.
    private static String decodeChars(String data, int length) {
        // A null string leaves chars null, so reading chars.length below throws
        // NullPointerException.
        char[] chars = data != null ? data.toCharArray() : null;
        synchronized (TeaState.lock) {
            char[] out = new char[chars.length];
            TeaState.index = 0;
            char[] pair = new char[2];
            while (true) {
                int pos = TeaState.index;
                if (pos >= chars.length) {
                    return new String(out, 0, length);
                }
                pair[0] = chars[pos];
                pos++;
                // The char count must be even, because an odd count makes this read step past the
                // end of the array.
                pair[1] = chars[pos];
                // 16 times 40503 is 648048, which is 58224 modulo 65536. So sum starts where
                // sixteen additions of the step would end, and each round steps it back.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // The compound assignment truncates to char, so all arithmetic wraps at 16
                    // bits. pair[1] is undone before pair[0], the reverse of the order in which
                    // they are mixed.
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + teaKey0 ^ (pair[0] >>> 5) + teaKey2;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + teaKey3 ^ (pair[1] >>> 5) + teaKey1;
                    sum -= 40503;
                }
                int outPos = TeaState.index;
                out[outPos] = pair[0];
                out[outPos + 1] = pair[1];
                TeaState.index = outPos + 2;
            }
        }
    }

    /**
     * The aliases string is handed straight to AdUnit2, and this class keeps no instance state of
     * its own.
     */
    public OguryAdapter(String aliases) {
        super(aliases);
    }

    /**
     * Installs the rewarded listener on the ad. Callers reach it through bindRewardedAd.
     */
    private static void setRewardedListener(OguryRewardedAd ad, OguryRewardedAdListener listener) {
        flowState = (flowCounter + 65) % 128;
        boolean z = (flowCounter + 65) % 128 % 2 == 0;
        ad.setListener(listener);
        if (!z) {
            return;
        }
        throw null;
    }

    /**
     * Entry point called by the interstitial handler from getHandlers. It passes both arguments
     * unchanged to setInterstitialListener.
     */
    public static void bindInterstitialAd(OguryInterstitialAd ad, OguryInterstitialAdListener listener) {
        flowState = (flowCounter + 33) % 128;
        setInterstitialListener(ad, listener);
        flowCounter = (flowState + 103) % 128;
    }
}
