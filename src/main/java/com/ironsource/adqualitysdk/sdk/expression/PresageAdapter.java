/*
 * Connects the rule engine to the Presage/Ogury ad SDK through the SdkAdapter hooks.
 * createHandlers exposes three named actions: fetching the Presage singleton, attaching an
 * interstitial callback and attaching an opt-in video callback. resolveClass turns a name into one
 * of the SDK's classes. getVersion and readSdkVersion report the SDK version, first by reflection
 * and then through PresageSdk. Every name is produced at runtime by one of two string decoders
 * that share static scratch state under their own locks, and almost every method also rewrites the
 * static branchCounter and branchSeed.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.media.AudioTrack;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ogury.sdk.Ogury;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PresageAdapter extends SdkAdapter {
    // Counters that only steer the control flow of the methods below.
    private static int branchCounter = 1;
    private static int branchSeed = 0;

    /**
     * Handler entry point; the actual work is applyOptinVideoCallback, which installs the callback
     * on the given video ad.
     */
    public static void registerOptinVideo(PresageOptinVideo optinVideo, PresageOptinVideoCallback callback) {
        branchCounter = (branchSeed + 33) % 128;
        applyOptinVideoCallback(optinVideo, callback);
        int i = branchSeed + 105;
        branchCounter = i % 128;
        if (!(i % 2 == 0)) {
            return;
        }
        throw null;
    }

    @Override
    public final String getVersion() {
        int i = branchCounter;
        branchSeed = (i + 71) % 128;
        int i2 = i % 2;
        String sdkVersion = readSdkVersion();
        if (!(sdkVersion != null)) {
            return null;
        }
        int i3 = branchCounter + 25;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        // View.resolveSize with a spec of 0 (UNSPECIFIED) returns its size unchanged, so the
        // decoder's second argument is the parity i4; for example, branchCounter 3 gives i3 28 and
        // the argument 0.
        return sdkVersion.split(decodeIntString("", View.resolveSize(i4, 0)).intern())[0];
    }

    /**
     * Handler entry point that installs the interstitial callback through
     * applyInterstitialCallback.
     */
    public static void registerInterstitial(PresageInterstitial interstitial, PresageInterstitialCallback callback) {
        branchCounter = (branchSeed + 9) % 128;
        applyInterstitialCallback(interstitial, callback);
        branchCounter = (branchSeed + 9) % 128;
    }

    /**
     * Only place that obtains the Presage singleton; getPresage wraps it.
     */
    private static Presage fetchPresageInstance() {
        branchCounter = (branchSeed + 27) % 128;
        Presage instance = Presage.getInstance();
        int i = branchSeed + 109;
        branchCounter = i % 128;
        if (!(i % 2 == 0)) {
            return instance;
        }
        throw null;
    }

    @Override
    public final Map<String, SdkAdapter.Invoker> createHandlers() {
        HashMap<String, SdkAdapter.Invoker> hashMap = new HashMap<>();
        hashMap.put(decodeFlagString("", false, new int[]{}).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return PresageAdapter.getPresage();
            }
        });
        float minVolume = AudioTrack.getMinVolume();
        // The sign of the platform's minimum track volume, as -1, 0 or 1, is passed as the
        // decoder's second argument.
        hashMap.put(decodeIntString("", minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // The rule passes the ad object at index 0 and its callback at index 1; other
                // types there fail with ClassCastException, and a shorter list fails with
                // IndexOutOfBoundsException.
                PresageAdapter.registerInterstitial((PresageInterstitial) list.get(0), (PresageInterstitialCallback) list.get(1));
                return null;
            }
        });
        hashMap.put(decodeFlagString("", false, new int[0]).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Same argument layout as the interstitial handler, with the opt-in video and its
                // callback.
                PresageAdapter.registerOptinVideo((PresageOptinVideo) list.get(0), (PresageOptinVideoCallback) list.get(1));
                return null;
            }
        });
        int i = branchSeed + 101;
        branchCounter = i % 128;
        if (!(i % 2 == 0)) {
            return hashMap;
        }
        throw null;
    }

    // Decodes an obfuscated string with the key stream derived from keySeed.
    private static String decodeIntString(String str, int i) {
        // Holds XorDecoder.LOCK because position and temp are static and shared by every caller.
        // The first four decoded chars serve as a repeating key and are dropped from the result.
        // The char at position p is XORed with decode[p % 4] and with (p - 4) * keySeed, of which
        // the cast keeps only the low 16 bits; for example, position 5 uses decode[1] and 1 *
        // keySeed. The result is assumed to be at least four chars long.
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (XorDecoder.LOCK) {
            char[] decode = XorDecoder.decode(keySeed, charArray, i);
            XorDecoder.position = 4;
            while (true) {
                int i2 = XorDecoder.position;
                if (i2 < decode.length) {
                    XorDecoder.temp = i2 - 4;
                    decode[XorDecoder.position] = (char) (((decode[XorDecoder.position] ^ decode[XorDecoder.position % 4]) ^ (((long) XorDecoder.temp) * keySeed)));
                    XorDecoder.position++;
                } else {
                    return new String(decode, 4, decode.length - 4);
                }
            }
        }
    }

    @Override
    public final Class resolveClass(String str) {
        int index = -1;
        switch (str.hashCode()) {
            case -2101347995:
                if (str.equals(decodeFlagString("", true, new int[]{}).intern())) {
                    index = 12;
                }
                break;
            case -1907784110: {
                float maxVolume = AudioTrack.getMaxVolume();
                // The platform's maximum volume reduced to its sign, minus one, so the argument is
                // between -2 and 0.
                if (str.equals(decodeIntString("", (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) - 1).intern())) {
                    index = 9;
                }
                break;
            }
            case -1704786309:
                if (str.equals(decodeFlagString("", true, new int[]{}).intern())) {
                    index = 1;
                }
                break;
            case -938422005:
                if (str.equals(decodeFlagString("", true, new int[]{}).intern())) {
                    int i = branchSeed + 13;
                    branchCounter = i % 128;
                    index = 6;
                }
                break;
            case -610604286:
                // Shifting the key-repeat delay right by 16 gives 0 for any delay under 65536 ms.
                if (str.equals(decodeIntString("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern())) {
                    int i3 = branchSeed + 13;
                    branchCounter = i3 % 128;
                    index = 11;
                }
                break;
            case -126768170:
                if (str.equals(decodeFlagString("", false, new int[]{}).intern())) {
                    int i5 = branchSeed + 117;
                    branchCounter = i5 % 128;
                    index = 0;
                }
                break;
            case 76142724:
                if (str.equals(decodeFlagString("", true, new int[]{}).intern())) {
                    int i6 = branchCounter + 117;
                    branchSeed = i6 % 128;
                    index = 4;
                }
                break;
            case 698887547:
                // A packed position of 0 has the child bit clear, so getPackedPositionType returns
                // 0, the group type.
                if (str.equals(decodeIntString("", ExpandableListView.getPackedPositionType(0L)).intern())) {
                    int i7 = branchSeed + 37;
                    branchCounter = i7 % 128;
                    index = 7;
                    branchSeed = (branchCounter + 87) % 128;
                }
                break;
            case 1067648736:
                if (str.equals(decodeIntString("", -1 - ((byte) KeyEvent.getModifierMetaStateMask())).intern())) {
                    int i10 = branchSeed + 125;
                    branchCounter = i10 % 128;
                    // An odd sum gives index 8; an even sum gives 38, which no case below handles,
                    // so null is returned.
                    index = i10 % 2 != 0 ? 8 : 38;
                }
                break;
            case 1346371759:
                if (str.equals(decodeFlagString("", false, new int[]{}).intern())) {
                    int i12 = branchSeed + 105;
                    branchCounter = i12 % 128;
                    index = 5;
                }
                break;
            case 1871097647:
                if (str.equals(decodeFlagString("", false, new int[]{}).intern())) {
                    index = 3;
                }
                break;
            case 2109755994:
                if (str.equals(decodeFlagString("", false, new int[]{}).intern())) {
                    int i16 = branchSeed + 75;
                    branchCounter = i16 % 128;
                    index = 2;
                }
                break;
            case 2128976055:
                // getMode(0) yields 0, the UNSPECIFIED mode.
                if (str.equals(decodeIntString("", View.MeasureSpec.getMode(0)).intern())) {
                    index = 10;
                }
                break;
            default:
                break;
        }
        switch (index) {
            // Two different names lead to each of these two activity classes.
            case 0:
            case 1:
                return InterstitialActivity.class;
            case 2:
            case 3:
                return io.presage.interstitial.ui.InterstitialActivity.class;
            case 4:
                return Ogury.class;
            case 5:
                return Presage.class;
            case 6:
                return PresageSdk.class;
            case 7:
                return PresageInterstitial.class;
            case 8:
                return PresageInterstitialCallback.class;
            case 9:
                return PresageOptinVideo.class;
            case 10:
                return PresageOptinVideoCallback.class;
            case 11: {
                Class<RewardItem> rewardItemClass = RewardItem.class;
                int i22 = branchSeed + 71;
                branchCounter = i22 % 128;
                if (i22 % 2 != 0) {
                    return rewardItemClass;
                }
                throw null;
            }
            case 12:
                return AdConfig.class;
            default:
                return null;
        }
    }

    /**
     * Installs the callback on the video ad; the counter update that follows decides how the
     * method exits.
     */
    private static void applyOptinVideoCallback(PresageOptinVideo optinVideo, PresageOptinVideoCallback callback) {
        branchCounter = (branchSeed + 41) % 128;
        optinVideo.setOptinVideoCallback(callback);
        int i = branchCounter + 3;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            return;
        }
        throw null;
    }

    // Decodes an obfuscated string from a slice of keyChars, optionally reversed, rotated and shifted.
    private static String decodeFlagString(String str, boolean z, int[] iArr) {
        try {
            byte[] bytes = str != null ? str.getBytes("") : null;
            String str2;
            // Takes the lock because ShiftDecodeState.index is static scratch state shared between
            // callers.
            synchronized (ShiftDecodeState.LOCK) {
                // The array supplies the start offset into keyChars, the length, a per-char
                // subtraction and a rotation count; it must have four entries, and the slice must
                // fit inside keyChars.
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] source = keyChars;
                char[] cArr = new char[i2];
                System.arraycopy(source, i, cArr, 0, i2);
                // Each output char is twice the key char, plus 1 when the byte is 1, minus the
                // previous output char. For example, 0x30 with byte 1 and no previous char gives
                // 0x61; then 0x40 with byte 0 gives 0x80 - 0x61 = 0x1F. The byte array must be at
                // least as long as the slice.
                if (bytes != null) {
                    char[] cArr2 = new char[i2];
                    ShiftDecodeState.index = 0;
                    char c = 0;
                    while (true) {
                        int i5 = ShiftDecodeState.index;
                        if (i5 >= i2) {
                            break;
                        }
                        if (bytes[i5] == (byte) 1) {
                            cArr2[i5] = (char) (((cArr[i5] << 1) + 1) - c);
                        } else {
                            cArr2[i5] = (char) ((cArr[i5] << 1) - c);
                        }
                        c = cArr2[i5];
                        ShiftDecodeState.index = i5 + 1;
                    }
                    cArr = cArr2;
                }
                // Rotates left by i4 through a copy, so the first i4 chars move to the end;
                // "abcde" rotated by 2 becomes "cdeab".
                if (i4 > 0) {
                    char[] cArr2 = new char[i2];
                    System.arraycopy(cArr, 0, cArr2, 0, i2);
                    System.arraycopy(cArr2, 0, cArr, i2 - i4, i4);
                    System.arraycopy(cArr2, i4, cArr, 0, i2 - i4);
                }
                // Reverses the chars after the rotation, so the order of these steps changes the
                // result.
                if (z) {
                    char[] cArr2 = new char[i2];
                    ShiftDecodeState.index = 0;
                    while (true) {
                        int i7 = ShiftDecodeState.index;
                        if (i7 >= i2) {
                            break;
                        }
                        cArr2[i7] = cArr[(i2 - i7) - 1];
                        ShiftDecodeState.index = i7 + 1;
                    }
                    cArr = cArr2;
                }
                // Subtracts the shift from every char; a shift of 3 turns 'd' into 'a'.
                if (i3 > 0) {
                    ShiftDecodeState.index = 0;
                    while (true) {
                        int i8 = ShiftDecodeState.index;
                        if (i8 >= i2) {
                            break;
                        }
                        cArr[i8] = (char) (cArr[i8] - iArr[2]);
                        ShiftDecodeState.index = i8 + 1;
                    }
                }
                str2 = new String(cArr);
            }
            return str2;
        } catch (Throwable throwable) {
            // Any failure, checked or unchecked, reaches the caller unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Reads the SDK version reflectively, falling back to PresageSdk.getAdsSdkVersion().
    @Override
    public final String readSdkVersion() {
        int i = branchCounter + 69;
        branchSeed = i % 128;
        String str = null;
        String intern;
        try {
            // The pressed-state duration shifted right by 16 gives 0 for any duration under 65536
            // ms.
            intern = (String) Class.forName(decodeFlagString("", true, new int[]{}).intern()).getMethod(decodeIntString("", ViewConfiguration.getPressedStateDuration() >> 16).intern()).invoke(null);
        } catch (Exception unused) {
            try {
                str = PresageSdk.getAdsSdkVersion();
            } catch (Throwable unused2) {
            }
            return str;
        }
        int i2 = branchSeed + 75;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return intern;
        }
        int i3 = 81 / 0;
        return intern;
    }

    public PresageAdapter(String str) {
        super(str);
    }

    /**
     * Target of the first handler in createHandlers; it returns the instance as
     * fetchPresageInstance obtained it.
     */
    public static Presage getPresage() {
        branchCounter = (branchSeed + 19) % 128;
        Presage fetchPresageInstance = fetchPresageInstance();
        branchCounter = (branchSeed + 43) % 128;
        return fetchPresageInstance;
    }

    /**
     * The parity is computed before the callback is installed, but it is tested only afterwards.
     */
    private static void applyInterstitialCallback(PresageInterstitial interstitial, PresageInterstitialCallback callback) {
        int i = branchCounter + 123;
        branchSeed = i % 128;
        boolean z = i % 2 != 0;
        interstitial.setInterstitialCallback(callback);
        if (!z) {
            return;
        }
        throw null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Key for decodeIntString; in each product with it, only the low 16 bits reach the output
     * chars.
     */
    private static long keySeed = -835607660524585366L;
    /**
     * Source of the slices that decodeFlagString copies, starting at the offset given in its array
     * argument.
     */
    private static char[] keyChars = new char[]{};
}
