/*
 * Connects a set of ad-library classes to the AdUnit2 base. It reads the library's version string
 * by reflection, maps class-name strings to concrete Class objects, and builds a table of named
 * Invokers that call static helpers on a Banner or on the library singleton. The lookup keys and
 * the field name are rebuilt at run time by two private decoders, decodeString and decodeText, and
 * each decoder keeps its work under its own shared lock and static scratch fields. Two shared
 * static counters, counter and rotation, are advanced by the methods, and their parity chooses
 * between branches.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.moloco.sdk.BuildConfig;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.FullscreenAd;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.moloco.sdk.publisher.init.MolocoInitParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MolocoClassResolver extends AdUnit2 {
    /**
     * Fallback key table that decodeText reads in place of byteData when byteData is null.
     */
    private static short[] shortData;
    /**
     * counter and rotation are rewritten from each other as (other + k) % 128, so each stays in
     * 0..127 while the other is non-negative; their parity steers branches.
     */
    private static int counter = 1;
    private static int rotation;
    /**
     * Subtracted from every char in decodeString after charOffset is added, so an input char c
     * becomes c + charOffset - 34.
     */
    private static int charShift = 34;
    /**
     * Added to decodeText's start argument to index the key table; callers pass start values near
     * 1840966045, so for example start 1840966045 gives table index 0.
     */
    private static int offset = -1840966045;
    /**
     * Added to decodeText's length argument to give the char count; a length of -47 yields 53 - 47
     * = 6 chars.
     */
    private static int shift = 53;
    /**
     * Added to decodeText's base argument, and the sum cast to char becomes the first output char.
     */
    private static int keyB = 443316513;
    /**
     * When non-null, decodeText reads its key entries from this array instead of shortData.
     */
    private static byte[] byteData = {};

    /**
     * Passes the identifier string straight to AdUnit2; no per-instance state is kept here.
     */
    public MolocoClassResolver(String str) {
        super(str);
    }

    /**
     * Reads a static String field of the library's BuildConfig through the ServiceLocator's
     * reflection helper and returns null if anything in the lookup throws. The field name is
     * produced by decodeString, and which of two argument sets is used depends on the parity of
     * counter + 21.
     */
    @Override
    public final String getSdkVersion() {
        // The parity of counter + 21 chooses the branch below, and rotation is refreshed as a side
        // effect.
        int i = counter + 21;
        rotation = i % 128;
        boolean z = i % 2 != 0;
        String str;
        try {
            ReflectionHelper2 reflectionHelper;
            Class<BuildConfig> cls;
            String name;
            if (!z) {
                // Taken when counter + 21 is even; a zero measure spec gives 110, lastIndexOf on
                // an empty string gives -1 so the length is 11, and the fling velocity shifted
                // right by 16 is 0 for any value below 65536, leaving a rotation of 4.
                reflectionHelper = ServiceLocator.getInstance().getReflectionHelper();
                cls = BuildConfig.class;
                name = decodeString(View.MeasureSpec.makeMeasureSpec(0, 0) + 110, 10 - TextUtils.lastIndexOf("", '0', 0, 0), "", 4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), true);
            } else {
                reflectionHelper = ServiceLocator.getInstance().getReflectionHelper();
                cls = BuildConfig.class;
                name = decodeString(View.MeasureSpec.makeMeasureSpec(1, 0) * 92, 33 % TextUtils.lastIndexOf("", '\u001c', 0, 0), "", 4 / (ViewConfiguration.getMaximumFlingVelocity() / 11), true);
            }
            // Any Throwable here, including a missing field, is caught below and becomes a null
            // result.
            str = reflectionHelper.getStringField(cls, name.intern());
        } catch (Throwable unused) {
            return null;
        }
        // Updates rotation from counter before the value read above is returned.
        int i2 = counter + 117;
        rotation = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    /**
     * Maps a class-name string to a Class in two stages. A switch on str.hashCode() confirms each
     * candidate with equals against a decoded, interned string and sets index, or -1 when the text
     * differs. A second switch then turns index into a class literal, with null for -1. The lookup
     * runs only when counter + 53 is even.
     */
    @Override
    public final Class findClass(String str) {
        int i = counter + 53;
        rotation = i % 128;
        // The default of 2 matters: the case for hash -316379660 does not overwrite it on a match,
        // so that name resolves to MolocoAd.
        int index = 2;
        if (i % 2 == 0) {
            // A matching hashCode alone does not decide the result, because different strings can
            // share a hash; each case also calls equals.
            switch (str.hashCode()) {
                case -1984684559:
                    if (str.equals(decodeText(TextUtils.getCapsMode("", 0, 0) - 47, (short) (32 - Drawable.resolveOpacity(0, 0)),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1840966045,
                            (byte) (Color.green(0) - 103), -443316437 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                case -1940439161:
                    if (str.equals(decodeString(136 - KeyEvent.keyCodeFromString(""),
                            ExpandableListView.getPackedPositionChild(0L) + 17,
                            "",
                            TextUtils.indexOf("", "", 0) + 10, false).intern())) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                case -1921270373:
                    if (str.equals(decodeText(TextUtils.getOffsetBefore("", 0) - 41,
                            (short) (-122 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                            TextUtils.indexOf("", "") + 1840966131,
                            (byte) (116 - (ViewConfiguration.getTouchSlop() >> 8)),
                            -443316427 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                        index = 18;
                        break;
                    }
                    index = -1;
                    break;
                case -1483746188: {
                    int i3 = 134 - TextUtils.indexOf("", "", 0);
                    int i4 = (byte) KeyEvent.getModifierMetaStateMask() + 13;
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (str.equals(decodeString(i3, i4, "",
                            maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1, false).intern())) {
                        // On a match, this case picks index 5 (Banner) or 3 (AdFormatType) by the
                        // parity of rotation + 107, and it also rewrites counter.
                        int i5 = rotation + 107;
                        counter = i5 % 128;
                        if (i5 % 2 == 0) {
                            index = 5;
                            break;
                        }
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                }
                case -1473265726: {
                    int i3 = 132 - Color.blue(0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (str.equals(decodeString(i3,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 30,
                            "",
                            TextUtils.getCapsMode("", 0, 0) + 20, true).intern())) {
                        index = 6;
                        break;
                    }
                    index = -1;
                    break;
                }
                case -1435839138: {
                    float minVolume = AudioTrack.getMinVolume();
                    // The ternary maps the equals result to 60 or 96, so comparing it with 60 is
                    // the same as testing equals directly; a mismatch sets -1.
                    if ((str.equals(decodeText(-41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (short) (-16777312 - Color.rgb(0, 0, 0)),
                            1840966054 - android.os.Process.getGidForName(""),
                            (byte) (-4 - TextUtils.indexOf("", '0', 0, 0)),
                            -443316443 - TextUtils.getCapsMode("", 0, 0)).intern()) ? 60 : 96) != 60) {
                        index = -1;
                        break;
                    }
                    // Only the shared counters change here before index 8 (FullscreenAd) is
                    // chosen.
                    int i3 = counter + 31;
                    rotation = i3 % 128;
                    int i4 = i3 % 2;
                    index = 8;
                    break;
                }
                case -1413560652: {
                    int i3 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 135;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (str.equals(decodeString(i3, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 13,
                            "",
                            View.combineMeasuredStates(0, 0) + 4, true).intern())) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                }
                case -1323289850: {
                    int i3 = (KeyEvent.getMaxKeyCode() >> 16) + 134;
                    int i4 = 90 - (byte) KeyEvent.getModifierMetaStateMask();
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (str.equals(decodeString(i3, i4,
                            "",
                            53 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), true)
                            .intern())) {
                        index = 17;
                        break;
                    }
                    index = -1;
                    break;
                }
                case -789262976: {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (str.equals(decodeText(-36 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (short) (56 - TextUtils.lastIndexOf("", '0', 0, 0)),
                            1840966116 - TextUtils.getTrimmedLength(""),
                            (byte) (-25 - TextUtils.indexOf("", '0', 0, 0)),
                            TextUtils.indexOf("", '0', 0) - 443316429).intern())) {
                        index = 16;
                        break;
                    }
                    index = -1;
                    break;
                }
                case -671875674:
                    if (str.equals(decodeString(135 - TextUtils.indexOf("", "", 0, 0),
                            13 - (ViewConfiguration.getScrollBarSize() >> 8),
                            "",
                            6 - TextUtils.lastIndexOf("", '0', 0), true).intern())) {
                        index = 11;
                        break;
                    }
                    index = -1;
                    break;
                case -556413696: {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int i3 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 27;
                    short s1 = (short) (-53 - AndroidCharacter.getMirror('0'));
                    int i4 = ExpandableListView.getPackedPositionChild(0L) + 1840966080;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (str.equals(decodeText(i3, s1, i4,
                            (byte) (57 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            TextUtils.indexOf("", '0') - 443316439).intern())) {
                        index = 10;
                        break;
                    }
                    index = -1;
                    break;
                }
                case -543102915:
                    // A match yields 90, which differs from 95 and selects index 12
                    // (RewardedInterstitialAd); a mismatch yields 95 and sets -1.
                    if ((str.equals(decodeString((ViewConfiguration.getTouchSlop() >> 8) + 136,
                            70 - AndroidCharacter.getMirror('0'),
                            "",
                            View.resolveSize(0, 0) + 4, false).intern()) ? 90 : 95) != 95) {
                        index = 12;
                        break;
                    }
                    index = -1;
                    break;
                case -517600968:
                    // A match yields 14, which differs from 84 and selects index 15
                    // (MraidActivity).
                    if ((str.equals(decodeString(TextUtils.indexOf("", "", 0) + 133, TextUtils.getCapsMode("", 0, 0) + 79,
                            "",
                            ExpandableListView.getPackedPositionType(0L) + 50, false).intern()) ? 14 : 84) != 84) {
                        index = 15;
                        break;
                    }
                    index = -1;
                    break;
                case -316379660:
                    if (str.equals(decodeString(TextUtils.getCapsMode("", 0, 0) + 131,
                            8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            "", 2 - TextUtils.indexOf("", '0', 0, 0),
                            false).intern())) {
                        break;
                    }
                    index = -1;
                    break;
                case 320151695:
                    if (str.equals(decodeText(ExpandableListView.getPackedPositionType(0L) - 39,
                            (short) (102 - TextUtils.lastIndexOf("", '0', 0, 0)),
                            1840966066 - Gravity.getAbsoluteGravity(0, 0), (byte) (Color.green(0) + 88),
                            -443316440 - View.MeasureSpec.getSize(0)).intern())) {
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                case 664452134: {
                    float maxVolume = AudioTrack.getMaxVolume();
                    // The test is inverted twice: a match gives 0, and 0 != 1 selects index 19
                    // (VastActivity), while a mismatch gives 1 and sets -1.
                    if ((!str.equals(decodeString(135 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            77 - View.MeasureSpec.getSize(0),
                            "",
                            33 - View.combineMeasuredStates(0, 0), false).intern()) ? 1 : 0) != 1) {
                        int i3 = counter + 43;
                        rotation = i3 % 128;
                        int i4 = i3 % 2;
                        index = 19;
                        break;
                    }
                    index = -1;
                    break;
                }
                case 704479150: {
                    int i3 = View.MeasureSpec.makeMeasureSpec(0, 0) + 137;
                    int i4 = 33 - TextUtils.indexOf("", '0', 0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    if (str.equals(decodeString(i3, i4,
                            "",
                            26 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), false).intern())) {
                        index = 13;
                        break;
                    }
                    index = -1;
                    break;
                }
                case 1395486086:
                    // A mismatch gives 0, which differs from 1 and sets -1; a match leads to index
                    // 14 (MraidActivity).
                    if ((str.equals(decodeText(-40 - Color.green(0), (short) (-56 - TextUtils.getOffsetBefore("", 0)),
                            TextUtils.getOffsetAfter("", 0) + 1840966104, (byte) (Color.rgb(0, 0, 0) + 16777215),
                            -443316436 - Color.red(0)).intern()) ? 1 : 0) != 1) {
                        index = -1;
                        break;
                    }
                    index = 14;
                    break;
                case 1928690944:
                    if (str.equals(decodeString(ExpandableListView.getPackedPositionChild(0L) + 135,
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 20,
                            "",
                            5 - TextUtils.lastIndexOf("", '0', 0, 0), true).intern())) {
                        index = 7;
                        break;
                    }
                    index = -1;
                    break;
                case 1982491468: {
                    int i3 = -47 - View.MeasureSpec.getMode(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (str.equals(decodeText(i3, (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 20),
                            1840966050 - (android.os.Process.myPid() >> 22),
                            (byte) (-11 - View.getDefaultSize(0, 0)), -443316447 - TextUtils.indexOf("", ""))
                            .intern())) {
                        index = 5;
                        break;
                    }
                    index = -1;
                    break;
                }
                default:
                    index = -1;
                    break;
            }
            // Several indices share one class: 5 and 6 return Banner, 14 and 15 MraidActivity, 16
            // and 17 StaticAdActivity, and 18 and 19 VastActivity, so different names can resolve
            // to the same class.
            switch (index) {
                case 0:
                    return MolocoInitParams.class;
                case 1:
                    return Moloco.class;
                case 2:
                    return MolocoAd.class;
                case 3:
                    return AdFormatType.class;
                case 4:
                    return AdShowListener.class;
                case 5:
                case 6:
                    return Banner.class;
                case 7:
                    return BannerAdShowListener.class;
                case 8:
                    return FullscreenAd.class;
                case 9:
                    return InterstitialAd.class;
                case 10:
                    return InterstitialAdShowListener.class;
                case 11:
                    return MediationInfo.class;
                case 12:
                    return RewardedInterstitialAd.class;
                case 13:
                    return RewardedInterstitialAdShowListener.class;
                case 14:
                case 15:
                    return MraidActivity.class;
                case 16:
                case 17:
                    return StaticAdActivity.class;
                case 18:
                case 19:
                    return VastActivity.class;
                // Reached for index -1, meaning the name hit no case, or hit a hash but not its
                // text.
                default:
                    return null;
            }
        }
        str.hashCode();
        throw null;
    }

    /**
     * Builds a new HashMap from decoded names to Invokers on every call, so a caller can keep or
     * change the returned map without affecting later calls. Three entries are added: one returns
     * the library singleton, one reads a Banner's show listener, and one sets it.
     */
    @Override
    public final Map<String, AdUnit2.Invoker> getHandlers() {
        HashMap<String, AdUnit2.Invoker> hashMap = new HashMap<>();
        // resolveSizeAndState(0, 0, 0) is 0, so the first key's length argument is -33.
        int i = -33 - View.resolveSizeAndState(0, 0, 0);
        short s = (short) (-56 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        float minVolume = AudioTrack.getMinVolume();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        hashMap.put(decodeText(i, s, 1840966142 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 96),
                -443316410 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // Ignores both the argument list and the context and always returns the singleton.
                return MolocoClassResolver.getMoloco();
            }
        });
        int i1 = ExpandableListView.getPackedPositionType(0L) - 30;
        short s1 = (short) (TextUtils.indexOf("", "", 0) + 28);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        hashMap.put(decodeText(i1, s1, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1840966160,
                (byte) (68 - TextUtils.indexOf("", '0')), -443316410 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(),
                new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // Expects a Banner at element 0; any other type there throws ClassCastException,
                // and an empty list throws IndexOutOfBoundsException.
                return MolocoClassResolver.getBannerListener((Banner) list.get(0));
            }
        });
        // PointF.length(0, 0) is 0, so the sign term is 0 and charOffset is 136.
        float length = PointF.length(0.0F, 0.0F);
        hashMap.put(decodeString((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 136, MotionEvent.axisFromString("") + 24,
                "",
                3 - ExpandableListView.getPackedPositionGroup(0L), true).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // Element 0 must be a Banner and element 1 a BannerAdShowListener; the invoker
                // returns null because setting a listener has no result.
                MolocoClassResolver.attachListener((Banner) list.get(0), (BannerAdShowListener) list.get(1));
                return null;
            }
        });
        // The map is returned when rotation + 77 is odd; the same step also rewrites counter.
        int i2 = rotation + 77;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            return hashMap;
        }
        throw null;
    }

    // Decodes an obfuscated string: shifts each char, rotates the array and optionally reverses it.
    private static String decodeString(int charOffset, int length, String str, int rotate, boolean reverse) {
        char[] cArr;
        // With a null str, cArr stays null, and any length above zero then throws
        // NullPointerException at the first read in the loop.
        if (str != null) {
            try {
                cArr = str.toCharArray();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            cArr = null;
        }
        // The DecodeState fields are static and shared, so the lock stops two threads from
        // interleaving their index and current values.
        synchronized (DecodeState.lock) {
            char[] cArr2 = new char[length];
            DecodeState.index = 0;
            // Each output char is the input char + charOffset - charShift; for example, with
            // charOffset 110 an input 'A' (65) becomes 65 + 110 - 34 = 141.
            while (DecodeState.index < length) {
                DecodeState.current = cArr[DecodeState.index];
                cArr2[DecodeState.index] = (char) (DecodeState.current + charOffset);
                cArr2[DecodeState.index] = (char) (cArr2[DecodeState.index] - charShift);
                DecodeState.index++;
            }
            // Left rotation by rotate places: the first rotate chars move to the end, so for
            // length 5 and rotate 2, abcde becomes cdeab. rotate must not exceed length, or
            // arraycopy throws IndexOutOfBoundsException.
            if (rotate > 0) {
                DecodeState.shiftCount = rotate;
                char[] cArr3 = new char[length];
                System.arraycopy(cArr2, 0, cArr3, 0, length);
                int i5 = DecodeState.shiftCount;
                System.arraycopy(cArr3, 0, cArr2, length - i5, i5);
                System.arraycopy(cArr3, DecodeState.shiftCount, cArr2, 0, length - DecodeState.shiftCount);
            }
            // Reversal runs after the rotation, so with reverse set the example above ends as
            // baedc.
            if (reverse) {
                char[] cArr4 = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    cArr4[DecodeState.index] = cArr2[(length - DecodeState.index) - 1];
                    DecodeState.index++;
                }
                cArr2 = cArr4;
            }
            String str2 = new String(cArr2);
            return str2;
        }
    }

    // Decodes an obfuscated string from the key table, each char derived from the previous one.
    private static String decodeText(int length, short mask, int start, byte key, int base) {
        String sb;
        // All progress lives in static DecodeState4 fields, so the whole decode runs under that
        // lock.
        synchronized (DecodeState4.lock) {
            StringBuilder sb2 = new StringBuilder();
            int shiftValue = shift;
            // The char count is length + shift; for example, length -47 with shift 53 gives 6
            // chars.
            int count = length + shiftValue;
            // A count of exactly -1 acts as a marker: the real count is then read from the key
            // table at offset + start plus shift, and the table walk starts one slot further on.
            boolean z = count == -1;
            if (z) {
                byte[] bArr = byteData;
                if (bArr != null) {
                    count = (byte) (bArr[offset + start] + shiftValue);
                } else {
                    count = (short) (shortData[offset + start] + shiftValue);
                }
            }
            // A count of zero or less skips everything and returns an empty string.
            if (count > 0) {
                // The walk reads count - 1 entries backward, from start + offset + count - 2 down
                // to start + offset, moved up one slot when the count came from the table.
                DecodeState4.keyPos = start + count - 2 + offset + (z ? 1 : 0);
                DecodeState4.keyChar = key;
                // The first char is base + keyB cast to char and does not use the table at all.
                sb2.append(DecodeState4.ch = (char) (base + keyB));
                DecodeState4.prev = DecodeState4.ch;
                DecodeState4.k = 1;
                // Each later char is the previous char plus ((entry + mask) XOR key), truncated to
                // char, so a change to one table entry shifts every char after it.
                while (DecodeState4.k < count) {
                    byte[] bArr2 = byteData;
                    if (bArr2 != null) {
                        byte value = bArr2[DecodeState4.keyPos--];
                        DecodeState4.ch = (char) (DecodeState4.prev + ((byte) (value + mask) ^ DecodeState4.keyChar));
                    } else {
                        short s2 = shortData[DecodeState4.keyPos--];
                        DecodeState4.ch = (char) (DecodeState4.prev + ((short) (s2 + mask) ^ DecodeState4.keyChar));
                    }
                    sb2.append(DecodeState4.ch);
                    DecodeState4.prev = DecodeState4.ch;
                    DecodeState4.k++;
                }
            }
            sb = sb2.toString();
        }
        return sb;
    }

    /**
     * Returns the library's singleton Moloco.INSTANCE and updates rotation twice along the way.
     */
    private static Object getMolocoInstance() {
        int i = counter + 53;
        rotation = i % 128;
        int i1 = i % 2;
        Moloco moloco = Moloco.INSTANCE;
        int i2 = counter + 65;
        rotation = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 22 / 0;
            return moloco;
        }
        return moloco;
    }

    /**
     * Public entry used by the first handler in getHandlers; when rotation + 75 is odd it returns
     * what getMolocoInstance gives, and counter is rewritten either way.
     */
    public static Object getMoloco() {
        int i = rotation + 75;
        counter = i % 128;
        if (i % 2 != 0) {
            return getMolocoInstance();
        }
        getMolocoInstance();
        throw null;
    }

    /**
     * Reads the listener currently held by the Banner; a null banner throws NullPointerException
     * before any value is returned.
     */
    private static BannerAdShowListener fetchAdShowListener(Banner banner) {
        int i = counter + 105;
        rotation = i % 128;
        boolean z = i % 2 != 0;
        BannerAdShowListener adShowListener = banner.getAdShowListener();
        if (z) {
            int i2 = 16 / 0;
        }
        return adShowListener;
    }

    /**
     * Hands the listener to the Banner's setter, and the surrounding steps only update counter
     * from rotation.
     */
    private static void applyListener(Banner banner, BannerAdShowListener bannerAdShowListener) {
        int i = rotation + 125;
        counter = i % 128;
        boolean z = i % 2 == 0;
        banner.setAdShowListener(bannerAdShowListener);
        if (!z) {
            return;
        }
        int i2 = 89 / 0;
    }

    /**
     * Public wrapper used by the third handler; it forwards both arguments to applyListener, with
     * updates to rotation before and after the call.
     */
    public static void attachListener(Banner banner, BannerAdShowListener bannerAdShowListener) {
        int i = counter + 101;
        rotation = i % 128;
        int i1 = i % 2;
        applyListener(banner, bannerAdShowListener);
        int i2 = counter + 61;
        rotation = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Public wrapper used by the second handler; it fetches the listener through
     * fetchAdShowListener and returns it when rotation + 115 is odd and then counter + 13 is even.
     */
    public static BannerAdShowListener getBannerListener(Banner banner) {
        int i = rotation + 115;
        counter = i % 128;
        if (i % 2 != 0) {
            BannerAdShowListener fetchAdShowListener = fetchAdShowListener(banner);
            int i2 = counter + 13;
            rotation = i2 % 128;
            if (i2 % 2 == 0) {
                return fetchAdShowListener;
            }
            throw null;
        }
        fetchAdShowListener(banner);
        throw null;
    }
}
