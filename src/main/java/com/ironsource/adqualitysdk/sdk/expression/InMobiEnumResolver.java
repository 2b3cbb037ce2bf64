/*
 * Turns text names received through the AdUnit2 base type into InMobi SDK classes, enum constants
 * and method calls, so an expression layer can reach those types by string. lookupClass picks a
 * class by switching on the name's hash code and then confirming with equals against a string
 * decoded at run time. getFunctionMap registers four invokers, each forwarding its first list
 * argument to a public static helper that calls a private parser or getter. Two decoders build
 * every compared string under locks on shared static state, and the two int counters are rewritten
 * modulo 128 along most paths, with several branches testing their parity.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.inmobi.ads.AdContainer;
import com.inmobi.ads.AdUnit;
import com.inmobi.ads.InMobiAdRequest;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.NativeRecyclerViewAdapter;
import com.inmobi.ads.NativeVideoView;
import com.inmobi.ads.ViewableAd;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import com.inmobi.rendering.InMobiAdActivity;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InMobiEnumResolver extends AdUnit2 {

    /**
     * sequenceA and sequenceB are only ever assigned (non-negative value + constant) % 128, so
     * they stay within 0..127; sequenceA starts at 0 and sequenceB at 1.
     */
    private static int sequenceA;
    /**
     * XORed into every output char of decodeString; only its low 16 bits survive the char cast.
     */
    private static long seedLong = -4496028110198193708L;
    /**
     * tailChar and stepCount are XORed into each decodeString output char along with seedLong.
     */
    private static char tailChar;
    private static int stepCount;
    private static int sequenceB = 1;
    /**
     * Passed to StringDecoder.decode and multiplied by the step index in decodeKeyedString, so it
     * shapes every keyed string.
     */
    private static long seedLongB = 8967079436617324708L;

    /**
     * Returns parsePlacementType's constant, or null when the name matches neither placement. With
     * sequenceA = 0, i = 115 is odd, so the test yields 40 != 53 and the parsed value is returned.
     */
    public static Enum resolveEnum(String str) {
        int i = sequenceA + 115;
        sequenceB = i % 128;
        if ((i % 2 == 0 ? 53 : 40) != 53) {
            Enum parsePlacementType = parsePlacementType(str);
            int i2 = sequenceA + 11;
            sequenceB = i2 % 128;
            return parsePlacementType;
        } else {
            parsePlacementType(str);
            throw null;
        }
    }

    /**
     * Delegates to parseMarkupType and returns its constant, or null for an unrecognised name; the
     * counters are advanced before and after the call.
     */
    public static Enum resolveMarkupType(String str) {
        int i = sequenceB;
        sequenceA = (i + 5) % 128;
        Enum parseMarkupType = parseMarkupType(str);
        int i2 = sequenceB;
        sequenceA = (i2 + 101) % 128;
        if ((i2 + 101) % 128 % 2 != 0) {
            int i3 = 24 / 0;
            return parseMarkupType;
        }
        return parseMarkupType;
    }

    /**
     * Delegates to parseCreativeType; a null result means the name matched none of the three
     * creative types.
     */
    public static Enum resolveCreativeType(String str) {
        int i = sequenceB;
        sequenceA = (i + 43) % 128;
        Enum parseCreativeType = parseCreativeType(str);
        sequenceB = (sequenceA + 19) % 128;
        return parseCreativeType;
    }

    /**
     * Thin public entry for readDataModel, used by the third invoker in getFunctionMap.
     */
    public static Object getDataModel(AdContainer adContainer) {
        int i = sequenceB;
        sequenceA = (i + 93) % 128;
        Object readDataModel = readDataModel(adContainer);
        sequenceB = (sequenceA + 41) % 128;
        return readDataModel;
    }

    @Override
    public final String getSdkVersion() {
        // With sequenceA = 0, i = 21 is odd, the ternary gives 0, and the InMobi SDK version
        // string is returned.
        int i = sequenceA + 21;
        sequenceB = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            return InMobiSdk.getVersion();
        }
        InMobiSdk.getVersion();
        throw null;
    }

    // Decodes an obfuscated string constant using the shared cipher state.
    private static String decodeString(String str, char c, String str2, int i, String str3) {
        char[] cArr;
        char[] cArr2;
        // Nullable inputs become null arrays, but str and str3 are dereferenced inside the lock,
        // so both must be non-null and at least four chars long because indexes 0 to 3 are read.
        if (str3 != null) {
            cArr = str3.toCharArray();
        } else {
            cArr = null;
        }
        if (str2 != null) {
            cArr2 = str2.toCharArray();
        } else {
            cArr2 = null;
        }
        char[] cArr3 = str != null ? str.toCharArray() : null;
        Object cipherLock = CipherState.lock;
        // CipherState.index and lastChar are static and shared, so the lock keeps concurrent
        // decodes from advancing each other's index mid-loop.
        synchronized (cipherLock) {
            // Working copies let the key arrays be mutated as generator state during the loop.
            char[] cArr4 = (char[]) cArr3.clone();
            char[] cArr5 = (char[]) cArr.clone();
            // The char argument perturbs the first state slot and the int argument the third carry
            // slot, so each call site's arguments select a distinct output.
            cArr4[0] = (char) (cArr4[0] ^ c);
            cArr5[2] = (char) (cArr5[2] + i);
            // The output has exactly as many chars as str2; an empty str2 yields an empty string.
            char[] cArr6 = new char[cArr2.length];
            CipherState.index = 0;
            while (true) {
                int i2 = CipherState.index;
                if (i2 < cArr6.length) {
                    // A multiply-with-carry step: the state slot times 32718 plus the carry is
                    // reduced mod 65535 to give the new value, while the quotient becomes the next
                    // carry, rotating through four slots.
                    char c2 = (char) (((cArr4[i2 % 4] * 32718) + cArr5[(i2 + 2) % 4]) % 65535);
                    CipherState.lastChar = c2;
                    cArr5[(i2 + 3) % 4] = (char) (((cArr4[(i2 + 3) % 4] * 32718) + cArr5[(i2 + 2) % 4]) / 65535);
                    char c3 = c2;
                    cArr4[(i2 + 3) % 4] = c3;
                    int i3 = CipherState.index;
                    // Each output char is the freshly written state value XOR the matching str2
                    // char XOR the three static seeds, truncated to 16 bits.
                    cArr6[i3] = (char) (cArr4[(i3 + 3) % 4] ^ cArr2[i3] ^ seedLong ^ stepCount ^ tailChar);
                    CipherState.index = i3 + 1;
                } else {
                    return new String(cArr6);
                }
            }
        }
    }

    // Decodes an obfuscated string constant; the first four decoded chars are the key and are skipped.
    private static String decodeKeyedString(String str, int i) {
        char[] cArr;
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        // StringDecoder's offset and step are static, so the whole decode runs under its lock.
        synchronized (StringDecoder.lock) {
            char[] decode = StringDecoder.decode(seedLongB, cArr, i);
            StringDecoder.offset = 4;
            while (StringDecoder.offset < decode.length) {
                // step is zero for the first payload char, so decode[4] is XORed only with
                // decode[0]; at offset 5 the step is 1 and the low 16 bits of seedLongB are mixed
                // in as well.
                StringDecoder.step = StringDecoder.offset - 4;
                char[] cArr2 = decode;
                decode[StringDecoder.offset] = (char) (decode[StringDecoder.offset] ^ cArr2[StringDecoder.offset % 4] ^ (StringDecoder.step * seedLongB));
                StringDecoder.offset++;
            }
            char[] cArr3 = decode;
            // The decoded array must hold at least four chars, or this length goes negative.
            return new String(cArr3, 4, cArr3.length - 4);
        }
    }

    @Override
    public final Class lookupClass(String str) {
        // -1 means no confirmed match and falls to the default branch of the second switch,
        // returning null.
        int c = -1;
        // The hash switch narrows the candidate cheaply, and the equals check in each case rejects
        // other names that share the hash code.
        switch (str.hashCode()) {
            case -2044438337:
                if (str.equals(decodeKeyedString("", MotionEvent.axisFromString("") + 1).intern())) {
                    sequenceA = (sequenceB + 41) % 128;
                    c = 7;
                }
                break;
            case -1769689844: {
                // Sign comparisons fold a platform value into -1, 0 or 1 before it is used as a
                // decode argument.
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decodeString("",
                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        "",
                        1405522346 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        "").intern())) {
                    sequenceB = (sequenceA + 51) % 128;
                    c = 12;
                }
                break;
            }
            case -1716191362:
                if (str.equals(decodeString("", (char) TextUtils.getTrimmedLength(""), "", 683465181 - TextUtils.getCapsMode("", 0, 0), "").intern())) {
                    c = 6;
                }
                break;
            case -1405271692:
                if (str.equals(decodeKeyedString("", View.resolveSize(0, 0)).intern())) {
                    c = 16;
                }
                break;
            case -1401317165:
                if (str.equals(decodeKeyedString("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern())) {
                    c = 20;
                }
                break;
            case -1304544044:
                if (str.equals(decodeString("", (char) Color.red(0), "", (KeyEvent.getMaxKeyCode() >> 16) + 2068910792, "").intern())) {
                    c = 19;
                }
                break;
            case -1062227179:
                if (str.equals(decodeKeyedString("", ViewConfiguration.getScrollBarFadeDuration() >> 16).intern())) {
                    c = 1;
                }
                break;
            case -808014786:
                if (str.equals(decodeKeyedString("", Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    c = 13;
                }
                break;
            case -595852006:
                if (str.equals(decodeKeyedString("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern())) {
                    c = 10;
                }
                break;
            case -560158238:
                if (str.equals(decodeString("", (char) (ExpandableListView.getPackedPositionChild(0L) + 32810), "", ViewConfiguration.getDoubleTapTimeout() >> 16, "").intern())) {
                    c = 2;
                }
                break;
            case -541364416: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decodeString("",
                        (char) (41590 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                        "",
                        1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), "").intern())) {
                    sequenceA = (sequenceB + 27) % 128;
                    c = 0;
                }
                break;
            }
            case -235933147:
                if (str.equals(decodeKeyedString("", ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    c = 5;
                }
                break;
            case -204096109: {
                char keyChar = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 43978);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (str.equals(decodeString("", keyChar, "",
                        429132463 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        "").intern())) {
                    c = 3;
                }
                break;
            }
            case -93733047:
                // Inverted test: a mismatch breaks out with c still -1, and a match falls through
                // to set 4.
                if ((str.equals(decodeKeyedString("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern()) ? 0 : 1) != 0) {
                    break;
                }
                c = 4;
                break;
            case -32161126:
                if (str.equals(decodeKeyedString("", KeyEvent.normalizeMetaState(0)).intern())) {
                    c = 11;
                }
                break;
            case 99044255:
                if (str.equals(decodeString("", (char) (39132 - Color.blue(0)), "", TextUtils.indexOf("", '0', 0) - 777114195, "").intern())) {
                    c = 8;
                }
                break;
            case 515339810:
                if (str.equals(decodeKeyedString("", TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern())) {
                    sequenceB = (sequenceA + 101) % 128;
                    c = 14;
                }
                break;
            case 957243679:
                if (str.equals(decodeString("", (char) Color.alpha(0), "", View.resolveSize(0, 0) + 559136460, "").intern())) {
                    c = 18;
                }
                break;
            case 1228411167: {
                char keyChar = (char) (TextUtils.lastIndexOf("", '0', 0) + 14498);
                float length = PointF.length(0.0F, 0.0F);
                if (str.equals(decodeString("", keyChar, "",
                        397682173 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "").intern())) {
                    c = 17;
                }
                break;
            }
            case 1955888231:
                if (str.equals(decodeString("", (char) (38857 - ExpandableListView.getPackedPositionGroup(0L)), "", View.MeasureSpec.getMode(0), "").intern())) {
                    // With sequenceB = 1, i = 52 is even, so c = 15 and AdUnit is returned; an odd
                    // i sets 71, which has no case and yields null.
                    int i = sequenceB + 51;
                    sequenceA = i % 128;
                    c = i % 2 != 0 ? 71 : 15;
                }
                break;
            case 2035398868:
                if (str.equals(decodeString("", (char) (ImageFormat.getBitsPerPixel(0) + 1), "", 1460019089 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "").intern())) {
                    sequenceB = (sequenceA + 13) % 128;
                    c = 9;
                }
                break;
            default:
                break;
        }
        // Second stage maps the confirmed index to a class literal, so several names can share one
        // target.
        switch (c) {
            case 0:
            case 1:
                // Indexes 0 and 1 resolve to InMobiAdActivity in com.inmobi.rendering, while 2 and
                // 3 resolve to the class of the same simple name in com.inmobi.ads.rendering.
                return InMobiAdActivity.class;
            case 2:
            case 3:
                return com.inmobi.ads.rendering.InMobiAdActivity.class;
            case 4:
                return NativeVideoView.class;
            case 5:
                return AdUnit.AdMarkupType.class;
            case 6:
                return AdContainer.class;
            case 7:
                return AdContainer.RenderingProperties.class;
            case 8:
                return AdContainer.RenderingProperties.PlacementType.class;
            case 9:
                return AdContainer.EventType.class;
            case 10:
                return InMobiBanner.class;
            case 11:
                return InMobiInterstitial.class;
            case 12:
                return InMobiSdk.class;
            case 13:
                return InMobiAdRequest.class;
            case 14:
                return ViewableAd.class;
            case 15:
                return AdUnit.class;
            case 16:
                return NativeRecyclerViewAdapter.class;
            case 17:
                return InterstitialAdEventListener.class;
            case 18:
                return BannerAdEventListener.class;
            case 19:
                // Only this case advances a counter after matching; the returned class does not
                // depend on it.
                sequenceB = (sequenceA + 91) % 128;
                return NativeAdEventListener.class;
            case 20:
                return VideoEventListener.class;
            default:
                return null;
        }
    }

    @Override
    public final Map<String, AdUnit2.Invoker> getFunctionMap() {
        // A fresh map is built on each call, with keys decoded at call time and interned to match
        // the interned strings elsewhere.
        HashMap<String, AdUnit2.Invoker> hashMap = new HashMap<>();
        hashMap.put(decodeKeyedString("", Color.red(0)).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // Each invoker reads only list element 0 and ignores the context; an empty list or
                // an element of the wrong type makes the get or cast throw.
                return resolveEnum((String) list.get(0));
            }
        });
        hashMap.put(decodeKeyedString("", ViewConfiguration.getTouchSlop() >> 8).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return resolveMarkupType((String) list.get(0));
            }
        });
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        hashMap.put(decodeKeyedString("", 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // The argument must be an AdContainer, since it is cast before being passed on.
                return getDataModel((AdContainer) list.get(0));
            }
        });
        hashMap.put(decodeKeyedString("", AndroidCharacter.getMirror('0') - 48).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return resolveCreativeType((String) list.get(0));
            }
        });
        sequenceA = (sequenceB + 69) % 128;
        return hashMap;
    }

    /**
     * With sequenceB = 1, (1 + 21) % 128 = 22 is even, so the container's data model is returned;
     * a null container throws on the call.
     */
    private static Object readDataModel(AdContainer adContainer) {
        int i = sequenceB;
        sequenceA = (i + 21) % 128;
        if ((i + 21) % 128 % 2 == 0) {
            return adContainer.getDataModel();
        }
        adContainer.getDataModel();
        throw null;
    }

    /**
     * The name is handed to AdUnit2 unchanged.
     */
    public InMobiEnumResolver(String str) {
        super(str);
    }

    private static Enum parseCreativeType(String str) {
        int i = sequenceA + 103;
        sequenceB = i % 128;
        // A null name throws here; each hash code is then confirmed by equals before an index is
        // chosen.
        int hashCode = str.hashCode();
        int c = -1;
        if (hashCode != -2102692847) {
            if (hashCode != -1357644918) {
                if (hashCode == 235669401 && str.equals(decodeString("", (char) TextUtils.indexOf("", ""), "", android.os.Process.getThreadPriority(0) + 20 >> 6, "").intern())) {
                    sequenceA = (sequenceB + 49) % 128;
                    c = 0;
                }
            } else if (str.equals(decodeString("", (char) TextUtils.getCapsMode("", 0, 0), "", android.os.Process.getThreadPriority(0) + 20 >> 6, "").intern())) {
                int i2 = sequenceA + 3;
                sequenceB = i2 % 128;
                // For this name the constant depends on the counter: with sequenceA = 0, i2 = 3 is
                // odd and VIDEO is returned, while an even i2 gives UNSUPPORTED_OR_UNKNOWN.
                if (i2 % 2 != 0) {
                    c = 1;
                } else {
                    c = 0;
                }
            }
        } else if (str.equals(decodeString("", (char) KeyEvent.getDeadChar(0, 0), "", ViewConfiguration.getKeyRepeatDelay() >> 16, "").intern())) {
            sequenceB = (sequenceA + 1) % 128;
            c = 2;
        }
        // Index 0 gives UNSUPPORTED_OR_UNKNOWN, 1 gives VIDEO, 2 gives DISPLAY, and -1 gives null.
        if (c == 0) {
            return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_UNSUPPORTED_OR_UNKNOWN;
        } else if (c == 1) {
            return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_VIDEO;
        } else {
            if (c != 2) {
                return null;
            }
            AdUnit.AdCreativeType adCreativeType = AdUnit.AdCreativeType.AD_CREATIVE_TYPE_DISPLAY;
            sequenceB = (sequenceA + 91) % 128;
            return adCreativeType;
        }
    }

    private static Enum parseMarkupType(String str) {
        int i = sequenceB + 93;
        sequenceA = i % 128;
        int c = -1;
        int hashCode = str.hashCode();
        if (i % 2 != 0) {
            int i2 = 74 / 0;
        }
        // Three candidate hash codes; any other name leaves c at -1 and returns null.
        if (hashCode == 556003820) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            if (str.equals(decodeKeyedString("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1).intern())) {
                c = 0;
            }
        } else if (hashCode == 556062505) {
            if (str.equals(decodeKeyedString("", Color.argb(0, 0, 0, 0)).intern())) {
                int i3 = sequenceB + 73;
                sequenceA = i3 % 128;
                // The second name maps to HTML when sequenceB + 73 is odd and to JSON when it is
                // even; with sequenceB = 1, 74 is even, so JSON.
                if (i3 % 2 != 0) {
                    c = 0;
                } else {
                    c = 1;
                }
            }
        } else if (hashCode == 1382961856) {
            if (str.equals(decodeString("", (char) (-16777216 - Color.rgb(0, 0, 0)), "", android.os.Process.myPid() >> 22, "").intern())) {
                sequenceA = (sequenceB + 101) % 128;
                c = 2;
            }
        }
        // Index 0 gives INM_HTML, 1 gives INM_JSON, 2 gives UNKNOWN.
        if (c == 0) {
            return AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_HTML;
        } else if (c == 1) {
            AdUnit.AdMarkupType adMarkupType = AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_JSON;
            sequenceA = (sequenceB + 27) % 128;
            return adMarkupType;
        } else {
            if (c != 2) {
                return null;
            }
            // Returned only when sequenceA + 119 is odd, for example sequenceA = 0 gives 119.
            AdUnit.AdMarkupType adMarkupType = AdUnit.AdMarkupType.AD_MARKUP_TYPE_UNKNOWN;
            int i4 = sequenceA + 119;
            sequenceB = i4 % 128;
            if (i4 % 2 != 0) {
                return adMarkupType;
            }
            throw null;
        }
    }

    private static Enum parsePlacementType(String str) {
        int i = sequenceA + 123;
        sequenceB = i % 128;
        // Only two hash codes are recognised; a null name throws here.
        int hashCode = str.hashCode();
        int c = -1;
        if (hashCode != -1097819034) {
            if (hashCode == 1554700484 && str.equals(decodeKeyedString("", ViewConfiguration.getJumpTapTimeout() >> 16).intern())) {
                sequenceA = (sequenceB + 69) % 128;
                c = 0;
            }
        } else if (str.equals(decodeString("", (char) TextUtils.indexOf("", ""), "", 1454765902 - (KeyEvent.getMaxKeyCode() >> 16), "").intern())) {
            sequenceB = (sequenceA + 103) % 128;
            c = 1;
        }
        // Index 0 gives PLACEMENT_TYPE_INLINE, 1 gives PLACEMENT_TYPE_FULLSCREEN, and anything
        // else gives null.
        if (c == 0) {
            return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE;
        } else if (c != 1) {
            return null;
        } else {
            AdContainer.RenderingProperties.PlacementType placementType = AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_FULLSCREEN;
            // FULLSCREEN is returned when sequenceA + 11 is odd; with sequenceA = 0, i2 = 11 is
            // odd.
            int i2 = sequenceA + 11;
            sequenceB = i2 % 128;
            if (i2 % 2 != 0) {
                return placementType;
            }
            throw null;
        }
    }
}
