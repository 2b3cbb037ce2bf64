/*
 * Adapts the FairBid mediation SDK to the AdUnit2 expression layer. findClass maps a name to a
 * FairBid type, getVersion reads a static String field of FairBid by reflection with a registry
 * fallback, and getFunctions returns a table of named Invoker adapters. Each adapter casts its
 * argument and calls a public static helper, which forwards to a private getter on a FairBid
 * object or registers a listener with FairBid. Every name used as a switch label, map key or field
 * name is built at run time by decryptChars or decodeString; these keep their loop state in static
 * fields of MediationUtils and CommonUtils under those classes' locks. Most methods also step the
 * shared counters branchSeed and branchState, whose parity picks among code paths, so the order of
 * calls across the class changes which path a later call takes.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no instance fields of its own. The constructor hands its name to AdUnit2, and all mutable
 * data lives in the static fields below.
 */
public final class FairBidBridge extends AdUnit2 {
    // Counters that drive the opaque branch conditions below.
    private static int branchSeed = 1;
    /**
     * Subtracted from every output char in decryptChars after the per-call offset is added. For
     * example, a source char of 100 with offset 60 becomes 100 + 60 - 57 = 103. Changing it alters
     * every name decryptChars produces, including the switch labels, map keys and field names.
     */
    private static int charShift = 57;
    /**
     * Every write to either counter stores (other counter + an odd constant) % 128, starting from
     * 1 and 0, so both stay in 0..127 and % 2 of the new value is what the branches test. Both are
     * static and shared, so calls from other threads or in a different order change which branch
     * any later call takes.
     */
    private static int branchState = 0;
    /**
     * Key words for decodeString. Each call works on a clone, so whatever CommonUtils.keySchedule
     * does to its copy never reaches this array.
     */
    private static int[] values = {};

    /**
     * Resolves a type name in two passes: the first switch turns the string into a small char
     * index, and the second maps that index to a FairBid class. A hash match is confirmed with
     * equals because distinct strings can share a hashCode. A matching hash with different text,
     * or an unknown hash, leaves 65535, which the second switch sends to default and so to null.
     * str must be non-null, since hashCode is called on it.
     */
    @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2
    public final Class findClass(String str) {
        // Placeholder only; every case and the default overwrite c before the second switch reads
        // it.
        char c = 0;
        switch (str.hashCode()) {
            case -2041833493:
                // The second decoder argument is the length of the output string, built from a
                // constant and a platform call, so the decoded text depends on what that call
                // returns at run time. intern() only returns the pooled copy; equals compares
                // content either way.
                if (str.equals(decodeString(new int[0], 11 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    // 16 selects AdapterPool in the second switch.
                    c = 16;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case -1598046662:
                if (str.equals(decodeString(new int[0], 15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                    c = 4;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case -1115843213:
                if (str.equals(decodeString(new int[0], 14 - (android.os.Process.myTid() >> 22)).intern())) {
                    // Parity picks the index. With branchState 0, i = 67 is odd, so c = '\t' (9),
                    // which the second switch maps to ImpressionData. An even i gives 22, which
                    // has no case and returns null.
                    int i = branchState + 67;
                    branchSeed = i % 128;
                    c = i % 2 == 0 ? (char) 22 : '\t';
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case -847426041:
                if (str.equals(decodeString(new int[0], TextUtils.indexOf("", '0') + 21).intern())) {
                    // With branchState 0, i2 = 11 is odd, so c = 17 and the result is
                    // AdapterConfiguration. An even i2 gives 'y' (121), which falls to default and
                    // returns null.
                    int i2 = branchState + 11;
                    branchSeed = i2 % 128;
                    if (!(i2 % 2 != 0)) {
                        c = 'y';
                        break;
                    } else {
                        c = 17;
                        break;
                    }
                } else {
                    c = 65535;
                    break;
                }
            case -498060603: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                if (str.equals(decodeString(new int[0], (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)) + 9).intern())) {
                    c = 6;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            }
            case -368841467: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (!str.equals(decodeString(new int[0], 9 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))).intern())) {
                    c = 65535;
                    break;
                } else {
                    // Both parity outcomes set 14, so a match resolves to CachedAd either way;
                    // only the counter moves.
                    int i3 = branchState + 107;
                    branchSeed = i3 % 128;
                    if (i3 % 2 != 0) {
                        c = 14;
                        break;
                    } else {
                        c = 14;
                        break;
                    }
                }
            }
            case -174936018:
                // decryptChars takes (offset, length, source, rotation, reverse). Here the last
                // flag is true, so the shifted and rotated chars are reversed before the
                // comparison.
                if (str.equals(decryptChars(ExpandableListView.getPackedPositionType(0) + 158, 8 - View.combineMeasuredStates(0, 0), "", View.getDefaultSize(0, 0) + 3, true).intern())) {
                    // With branchSeed 1, i4 = 62 is even, giving '\f' (12) and Rewarded. An odd i4
                    // gives ' ' (32), which no case handles, so findClass returns null.
                    int i4 = branchSeed + 61;
                    branchState = i4 % 128;
                    c = i4 % 2 != 0 ? ' ' : '\f';
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 99044255:
                if (str.equals(decodeString(new int[0], ExpandableListView.getPackedPositionChild(0) + 14).intern())) {
                    c = 11;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 438795617:
                if (str.equals(decryptChars(160 - Color.argb(0, 0, 0, 0), (android.os.Process.myTid() >> 22) + 14, "", TextUtils.getOffsetAfter("", 0) + 9, false).intern())) {
                    // An odd i5 gives 15, NetworkAdapter, and an even one gives 38, which reaches
                    // default. For example, branchState 0 makes i5 = 11, odd, so NetworkAdapter.
                    int i5 = branchState + 11;
                    branchSeed = i5 % 128;
                    c = i5 % 2 == 0 ? (char) 38 : (char) 15;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 578208537:
                if (str.equals(decryptChars(150 - Color.blue(0), -16777209 - Color.rgb(0, 0, 0), "", 3 - Color.blue(0), true).intern())) {
                    c = 0;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 769047372:
                if (str.equals(decryptChars(TextUtils.indexOf("", '0', 0, 0) + 164, TextUtils.lastIndexOf("", '0') + 13, "", Color.green(0) + 11, false).intern())) {
                    c = '\n';
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 806552769:
                if (str.equals(decodeString(new int[0], AndroidCharacter.getMirror('0') - 37).intern())) {
                    c = '\r';
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 1062384924:
                if (str.equals(decodeString(new int[0], (android.os.Process.myTid() >> 22) + 17).intern())) {
                    c = 5;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 1212533506:
                if (str.equals(decryptChars(ImageFormat.getBitsPerPixel(0) + 161, Gravity.getAbsoluteGravity(0, 0) + 16, "", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 10, true).intern())) {
                    c = '\b';
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 1297340448: {
                float minVolume = AudioTrack.getMinVolume();
                if (str.equals(decodeString(new int[0], (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 20).intern())) {
                    c = 7;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            }
            case 1775008410: {
                float length = PointF.length(0.0f, 0.0f);
                if (str.equals(decryptChars(View.resolveSize(0, 0) + 160, 11 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)), "", (KeyEvent.getMaxKeyCode() >> 16) + 1, false).intern())) {
                    // With branchSeed 1, i7 = 104 is even, so c = 18 and the result is
                    // EventStream. An odd i7 gives 23 and null.
                    int i7 = branchSeed + 103;
                    branchState = i7 % 128;
                    c = i7 % 2 != 0 ? (char) 23 : (char) 18;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            }
            case 1884304309:
                if (str.equals(decryptChars(158 - Color.red(0), 15 - TextUtils.indexOf("", '0'), "", 11 - (ViewConfiguration.getLongPressTimeout() >> 16), false).intern())) {
                    c = 1;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 1955869213:
                // The test is negated here: a mismatch sets '\'' (39), which reaches default and
                // null, while a match sets 2 and returns Constants.AdType.
                if (!str.equals(decryptChars(ExpandableListView.getPackedPositionGroup(0) + 154, (ViewConfiguration.getFadingEdgeLength() >> 16) + 6, "", (KeyEvent.getMaxKeyCode() >> 16) + 3, false).intern())) {
                    c = '\'';
                    break;
                } else {
                    c = 2;
                    break;
                }
            case 1969669106:
                // Also negated: a match sets 3, which maps to FairBid.AdsConfig.
                if (!str.equals(decodeString(new int[0], 10 + ImageFormat.getBitsPerPixel(0)).intern())) {
                    c = 65535;
                    break;
                } else {
                    c = 3;
                    break;
                }
            default:
                c = 65535;
                break;
        }
        // Indexes 0 through 18 each have a case. 65535 or any other value returns null, so callers
        // must handle a null Class.
        switch (c) {
            case 0:
                return FairBid.class;
            case 1:
                return MediationManager.class;
            case 2:
                return Constants.AdType.class;
            case 3:
                return FairBid.AdsConfig.class;
            case 4:
                return MediationConfig.class;
            case 5:
                return PlacementsHandler.class;
            case 6:
                return Placement.class;
            case 7:
                return InterstitialListener.class;
            case '\b':
                return RewardedListener.class;
            case '\t':
                return ImpressionData.class;
            case '\n':
                // Both parity outcomes return Interstitial; the counter step here only shifts
                // later parity checks.
                int i8 = branchState + 21;
                branchSeed = i8 % 128;
                return i8 % 2 != 0 ? Interstitial.class : Interstitial.class;
            case 11:
                return PlacementType.class;
            case '\f':
                return Rewarded.class;
            case '\r':
                return ShowOptions.class;
            case 14:
                return CachedAd.class;
            case 15:
                return NetworkAdapter.class;
            case 16:
                return AdapterPool.class;
            case 17:
                return AdapterConfiguration.class;
            case 18:
                return EventStream.class;
            default:
                return null;
        }
    }

    /**
     * Passes the name straight to AdUnit2 and does nothing else.
     */
    public FairBidBridge(String str) {
        super(str);
    }

    /**
     * Picks one of two field names by the parity of branchSeed + 101. For example, branchSeed 1
     * gives 102, even, so i1 = 74 and the first name is used. Any exception in the reflective read
     * falls back to a registry lookup keyed by FairBid.class and a third decoded name. A failure
     * there returns null, so callers must accept a null version.
     */
    @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2
    public final String getVersion() {
        int i = branchSeed + 101;
        branchState = i % 128;
        int i1 = i % 2 != 0 ? 94 : 74;
        try {
            Field declaredField = i1 != 94
                    ? FairBid.class.getDeclaredField(decryptChars(136 - (ViewConfiguration.getJumpTapTimeout() >> 16), (ViewConfiguration.getLongPressTimeout() >> 16) + 11, "", 6 - View.resolveSize(0, 0), true).intern())
                    : FairBid.class.getDeclaredField(decryptChars(14300 / (ViewConfiguration.getJumpTapTimeout() / 17), 76 / (ViewConfiguration.getLongPressTimeout() << 127), "", View.resolveSize(0, 1) + 78, false).intern());
            // get(null) reads a static field. An instance field makes it throw
            // NullPointerException, and a non-String value throws ClassCastException; the catch
            // below handles both.
            return (String) declaredField.get(null);
        } catch (Exception unused) {
            try {
                // Reached only when the reflective path throws; the registry result is returned as
                // is.
                return ServiceLocator.getInstance().getRegistry().lookup(FairBid.class, decryptChars(137 - Color.blue(0), TextUtils.getOffsetAfter("", 0) + 23, "", 20 - TextUtils.getCapsMode("", 0, 0), true).intern());
            } catch (Exception unused2) {
                return null;
            }
        }
    }

    /**
     * Builds a fresh HashMap from decoded names to Invoker adapters on each call, so a caller can
     * keep or modify the result without affecting later calls. Each one-argument adapter casts
     * list.get(0) to the type its helper expects. An empty list throws IndexOutOfBoundsException,
     * and a wrong type throws ClassCastException inside invoke. No adapter reads invokeContext. If
     * two names decode to the same text, the later put replaces the earlier entry.
     */
    @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2
    public final Map<String, AdUnit2.Invoker> getFunctions() {
        HashMap<String, AdUnit2.Invoker> hashMap = new HashMap<>();
        // Takes no arguments: the list is ignored and the current MediationManager is returned.
        hashMap.put(decryptChars(TextUtils.getOffsetBefore("", 0) + 159, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 27, "", TextUtils.lastIndexOf("", '0', 0, 0) + 19, false).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.1
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return FairBidBridge.getMediationManager();
            }
        });
        hashMap.put(decodeString(new int[0], 21 - ImageFormat.getBitsPerPixel(0)).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.2
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // Derives a PlacementType from a Constants.AdType. resolvePlacementType, in the
                // next entry, instead takes it from an impression.
                return FairBidBridge.toPlacementType((Constants.AdType) list.get(0));
            }
        });
        hashMap.put(decodeString(new int[0], TextUtils.indexOf("", '0', 0, 0) + 31).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.3
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return FairBidBridge.resolvePlacementType((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decryptChars((ViewConfiguration.getWindowTouchSlop() >> 8) + 159, 30 - (ViewConfiguration.getZoomControlsTimeout() > 0 ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : -1)), "", ExpandableListView.getPackedPositionChild(0) + 7, true).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.4
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return FairBidBridge.renderingSdkOf((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decodeString(new int[0], 36 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.5
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return FairBidBridge.renderingSdkVersionOf((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decryptChars(159 + (ViewConfiguration.getScrollDefaultDelay() >> 16), (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)) + 28, "", Color.green(0) + 18, false).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.6
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return FairBidBridge.demandSourceOf((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decodeString(new int[0], 26 - View.getDefaultSize(0, 0)).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.7
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return FairBidBridge.variantIdOf((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decryptChars(Color.green(0) + 160, (ViewConfiguration.getWindowTouchSlop() >> 8) + 26, "", 12 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), true).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.8
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // netPayoutOf returns a primitive double, which invoke boxes to a Double for its
                // Object result.
                return FairBidBridge.netPayoutOf((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decryptChars(159 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), 28 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)), "", TextUtils.indexOf("", '0', 0, 0) + 26, false).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.9
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return FairBidBridge.creativeIdOf((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decryptChars(160 - View.resolveSizeAndState(0, 0, 0), (android.os.Process.myTid() >> 22) + 33, "", 9 - (ViewConfiguration.getKeyRepeatDelay() >> 16), false).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.10
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return FairBidBridge.advertiserDomainOf((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decryptChars((KeyEvent.getMaxKeyCode() >> 16) + 158, 27 - (ViewConfiguration.getTouchSlop() >> 8), "", 1 - TextUtils.indexOf("", ""), false).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.11
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return FairBidBridge.campaignIdOf((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decodeString(new int[0], (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 8).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.12
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // The AdsConfig entries read public fields of the config object rather than
                // calling getters.
                return FairBidBridge.appIdOf((FairBid.AdsConfig) list.get(0));
            }
        });
        hashMap.put(decodeString(new int[0], (byte) KeyEvent.getModifierMetaStateMask() + 9).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.13
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return FairBidBridge.storeOf((FairBid.AdsConfig) list.get(0));
            }
        });
        hashMap.put(decryptChars(161 + TextUtils.indexOf("", ""), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 24, "", (ViewConfiguration.getTouchSlop() >> 8) + 6, true).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.14
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // Returns whatever list MediationConfig hands back, typed as a raw List here.
                return FairBidBridge.getAdapterConfigurationList((MediationConfig) list.get(0));
            }
        });
        hashMap.put(decryptChars((ViewConfiguration.getTouchSlop() >> 8) + 158, 17 - TextUtils.indexOf("", '0'), "", 17 - Gravity.getAbsoluteGravity(0, 0), false).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.15
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return FairBidBridge.placementAdTypeOf((Placement) list.get(0));
            }
        });
        hashMap.put(decodeString(new int[0], 16 - TextUtils.getCapsMode("", 0, 0)).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.16
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return FairBidBridge.placementNameOf((Placement) list.get(0));
            }
        });
        hashMap.put(decryptChars(159 - (ExpandableListView.getPackedPositionForGroup(0) > 0 ? 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : -1)), 20 - ExpandableListView.getPackedPositionGroup(0), "", 10 - (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), false).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.17
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // Chains with the no-argument MediationManager entry, whose result is the argument
                // this entry expects.
                return FairBidBridge.placementsHandlerOf((MediationManager) list.get(0));
            }
        });
        // The clock value only feeds a sign term into the decoded length; it is not used anywhere
        // else.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        hashMap.put(decodeString(new int[0], 14 - (elapsedRealtime > 0 ? 1 : (elapsedRealtime == 0 ? 0 : -1))).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.18
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // The argument must be a non-null String, because parseAdType calls hashCode on
                // it.
                return FairBidBridge.toAdType((String) list.get(0));
            }
        });
        hashMap.put(decodeString(new int[0], 71 - AndroidCharacter.getMirror('0')).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.19
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // The listener helpers are void, so the adapter returns null to the expression
                // caller.
                FairBidBridge.registerInterstitialListener((InterstitialListener) list.get(0));
                return null;
            }
        });
        hashMap.put(decodeString(new int[0], 19 - (android.os.Process.myPid() >> 22)).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.20
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                FairBidBridge.registerRewardedListener((RewardedListener) list.get(0));
                return null;
            }
        });
        hashMap.put(decryptChars((android.os.Process.myTid() >> 22) + 163, View.getDefaultSize(0, 0) + 13, "", 9 - Drawable.resolveOpacity(0, 0), true).intern(), new AdUnit2.Invoker() { // from class: com.ironsource.adqualitysdk.sdk.expression.FairBidBridge.21
            @Override // com.ironsource.adqualitysdk.sdk.expression.AdUnit2.Invoker
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // Reads no argument; the boolean from isStarted is boxed.
                return FairBidBridge.isStarted();
            }
        });
        // This counter step runs after the map is complete, so it only affects later parity
        // choices.
        int i = branchState + 5;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            return hashMap;
        }
        int i2 = 98 / 0;
        return hashMap;
    }

    // Shifts each char by the given offset, rotates the result by i3 places and optionally reverses it.
    private static String decryptChars(int i, int i2, String str, int i3, boolean z) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        // index, temp and shift are static fields of MediationUtils, so the whole decode runs
        // under MediationUtils.lock. Without the lock, two threads would overwrite each other's
        // loop index and rotation.
        synchronized (MediationUtils.lock) {
            char[] result = new char[i2];
            MediationUtils.index = 0;
            while (true) {
                int i4 = MediationUtils.index;
                if (i4 >= i2) {
                    break;
                }
                MediationUtils.temp = charArray[i4];
                // Adds the per-call offset i, then the next line subtracts charShift; char
                // arithmetic wraps modulo 65536. Example: source 'a' (97) with i = 60 gives 97 +
                // 60 - 57 = 100, 'd'.
                result[MediationUtils.index] = (char) (MediationUtils.temp + i);
                int i5 = MediationUtils.index;
                result[i5] -= charShift;
                MediationUtils.index = i5 + 1;
            }
            // Rotates left by i3 through a copy: the first i3 chars move to the end and the rest
            // shift to the front. With i2 = 5, i3 = 2 and "vwxyz", the result is "xyzvw". i3 must
            // not exceed i2, or the arraycopy lengths go negative and throw.
            if (i3 > 0) {
                MediationUtils.shift = i3;
                char[] copy = new char[i2];
                System.arraycopy(result, 0, copy, 0, i2);
                int i6 = MediationUtils.shift;
                System.arraycopy(copy, 0, result, i2 - i6, i6);
                int i7 = MediationUtils.shift;
                System.arraycopy(copy, i7, result, 0, i2 - i7);
            }
            // Reuses MediationUtils.index as the counter for the reversal; "xyzvw" becomes
            // "wvzyx".
            if (z) {
                char[] reversed = new char[i2];
                MediationUtils.index = 0;
                while (true) {
                    int i8 = MediationUtils.index;
                    if (i8 >= i2) {
                        break;
                    }
                    reversed[i8] = result[i2 - i8 - 1];
                    i8++;
                    MediationUtils.index = i8;
                }
                result = reversed;
            }
            return new String(result);
        }
    }

    // Decrypts pairs of ints as 64-bit blocks with a 16-round Feistel network keyed by values.
    private static String decodeString(int[] iArr, int i) {
        int[] iArr2;
        // position, left and right are CommonUtils statics, hence the lock around the whole
        // decode.
        synchronized (CommonUtils.lock) {
            char[] cArr = new char[4];
            // The output holds two chars per input int, so n ints give 2n chars. The final String
            // keeps only the first i of them, so i must not exceed 2n.
            char[] cArr2 = new char[iArr.length << 1];
            iArr2 = (int[]) values.clone();
            CommonUtils.position = 0;
            while (true) {
                int i2 = CommonUtils.position;
                if (i2 >= iArr.length) {
                    break;
                }
                // Each int pair forms one 64-bit block: the high and low 16 bits of each int
                // become chars, rebuilt into 32-bit left and right halves. iArr must have an even
                // length, because position + 1 is read.
                cArr[0] = (char) (iArr[i2] >> 16);
                cArr[1] = (char) iArr[CommonUtils.position];
                cArr[2] = (char) (iArr[CommonUtils.position + 1] >> 16);
                cArr[3] = (char) iArr[CommonUtils.position + 1];
                CommonUtils.left = (cArr[0] << 16) + cArr[1];
                CommonUtils.right = (cArr[2] << 16) + cArr[3];
                // keySchedule is called on the cloned key before the rounds and again after the
                // block's output is taken.
                CommonUtils.keySchedule(iArr2);
                // Each round XORs one key word into left, XORs transform(left) into right, then
                // swaps the halves, so key words 0 to 15 are used in order.
                for (int i3 = 0; i3 < 16; i3++) {
                    CommonUtils.left ^= iArr2[i3];
                    CommonUtils.right ^= CommonUtils.transform(CommonUtils.left);
                    int i4 = CommonUtils.left;
                    CommonUtils.left = CommonUtils.right;
                    CommonUtils.right = i4;
                }
                // Undoes the last round's swap, then applies key words 16 and 17, so 18 key words
                // are read per block.
                int i5 = CommonUtils.left;
                CommonUtils.left = CommonUtils.right;
                CommonUtils.right = i5;
                CommonUtils.right ^= iArr2[16];
                CommonUtils.left ^= iArr2[17];
                cArr[0] = (char) (CommonUtils.left >>> 16);
                cArr[1] = (char) CommonUtils.left;
                cArr[2] = (char) (CommonUtils.right >>> 16);
                cArr[3] = (char) CommonUtils.right;
                CommonUtils.keySchedule(iArr2);
                // Writes at position * 2. Because position advances by 2 per pair, block k lands
                // at chars 4k to 4k + 3; for example, the second pair (position 2) fills chars 4
                // through 7.
                cArr2[CommonUtils.position << 1] = cArr[0];
                cArr2[(CommonUtils.position << 1) + 1] = cArr[1];
                cArr2[(CommonUtils.position << 1) + 2] = cArr[2];
                cArr2[(CommonUtils.position << 1) + 3] = cArr[3];
                CommonUtils.position += 2;
            }
            return new String(cArr2, 0, i);
        }
    }

    /**
     * Public form of parseAdType, used by the String-argument entry in getFunctions. It reads
     * branchSeed and writes branchState around the call. With branchSeed 1, i = 88 is even, so c
     * is '0' and the parsed value passes straight through.
     */
    public static Constants.AdType toAdType(String str) {
        int i = branchSeed + 87;
        branchState = i % 128;
        char c = i % 2 != 0 ? 'H' : '0';
        Constants.AdType adType = parseAdType(str);
        if (c != '0') {
            int i2 = 48 / 0;
        }
        int i3 = branchSeed + 29;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return adType;
    }

    /**
     * Matches the string against four decoded names, yielding UNKNOWN, BANNER, INTERSTITIAL or
     * REWARDED, with the same hash-then-equals pattern as findClass. i starts at -1, so an
     * unmatched string or a hash collision with different text reaches the default branch.
     */
    private static Constants.AdType parseAdType(String str) {
        int i = -1;
        int i2 = branchState + 45;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        switch (str.hashCode()) {
            case -1372958932:
                if (str.equals(decodeString(new int[0], KeyEvent.getDeadChar(0, 0) + 12).intern())) {
                    i = 2;
                }
                break;
            case 433141802: {
                float length = PointF.length(0.0f, 0.0f);
                if (str.equals(decodeString(new int[0], (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)) + 7).intern())) {
                    i = 0;
                }
                break;
            }
            case 543046670:
                if (str.equals(decodeString(new int[0], View.combineMeasuredStates(0, 0) + 8).intern())) {
                    i = 3;
                }
                break;
            case 1951953708:
                if (str.equals(decodeString(new int[0], ExpandableListView.getPackedPositionGroup(0) + 6).intern())) {
                    int i4 = branchState + 105;
                    branchSeed = i4 % 128;
                    int i5 = i4 % 2;
                    i = 1;
                }
                break;
            default:
                break;
        }
        switch (i) {
            case 0:
                return Constants.AdType.UNKNOWN;
            case 1:
                return Constants.AdType.BANNER;
            case 2:
                return Constants.AdType.INTERSTITIAL;
            case 3:
                return Constants.AdType.REWARDED;
            // Unmatched input: when i6 is even this returns null, so callers of toAdType must
            // handle a null AdType.
            default:
                int i6 = branchSeed + 99;
                branchState = i6 % 128;
                if (i6 % 2 == 0) {
                    return null;
                }
                Object obj = null;
                obj.hashCode();
                return null;
        }
    }

    /**
     * Returns the PlacementsHandler of the given MediationManager by way of getPlacementsHandler.
     * With branchState 0, i = 35 is odd, so c = 'Y' and the handler passes straight through. The
     * manager must be non-null, since its getter is called directly.
     */
    public static PlacementsHandler placementsHandlerOf(MediationManager mediationManager) {
        int i = branchState + 35;
        branchSeed = i % 128;
        char c = i % 2 == 0 ? '[' : 'Y';
        PlacementsHandler placementsHandler = getPlacementsHandler(mediationManager);
        if (c != 'Y') {
            int i2 = 32 / 0;
        }
        int i3 = branchState + 31;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return placementsHandler;
    }

    /**
     * The counter steps around the getter do not touch the returned value; the handler comes only
     * from mediationManager.getPlacementsHandler().
     */
    private static PlacementsHandler getPlacementsHandler(MediationManager mediationManager) {
        int i = branchSeed + 63;
        branchState = i % 128;
        int i2 = i % 2;
        PlacementsHandler placementsHandler = mediationManager.getPlacementsHandler();
        int i3 = branchState + 123;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return placementsHandler;
    }

    /**
     * Entry for the placement-name function. The name from getPlacementName is returned unchanged
     * on the path where branchState + 9 is odd.
     */
    public static String placementNameOf(Placement placement) {
        int i = branchSeed + 1;
        branchState = i % 128;
        int i2 = i % 2;
        String placementName = getPlacementName(placement);
        int i3 = branchState + 9;
        branchSeed = i3 % 128;
        if (i3 % 2 != 0) {
            return placementName;
        }
        Object obj = null;
        obj.hashCode();
        return placementName;
    }

    /**
     * Returns placement.getName() when branchState + 21 is odd; for the initial branchState of 0,
     * that sum is 21. The placement must be non-null.
     */
    private static String getPlacementName(Placement placement) {
        int i = branchState + 21;
        branchSeed = i % 128;
        if (!(i % 2 == 0)) {
            return placement.getName();
        }
        placement.getName();
        Object obj = null;
        obj.hashCode();
        return null;
    }

    /**
     * Returns getRenderingSdk's value when branchSeed + 57 is even; for example, branchSeed 1
     * gives 58.
     */
    public static String renderingSdkOf(ImpressionData impressionData) {
        int i = branchSeed + 57;
        branchState = i % 128;
        if (i % 2 == 0) {
            return getRenderingSdk(impressionData);
        }
        getRenderingSdk(impressionData);
        Object obj = null;
        obj.hashCode();
        return null;
    }

    /**
     * Reads the rendering SDK string reported on the impression without checking or transforming
     * it. The impression must be non-null.
     */
    private static String getRenderingSdk(ImpressionData impressionData) {
        int i = branchSeed + 67;
        branchState = i % 128;
        int i2 = i % 2;
        String renderingSdk = impressionData.getRenderingSdk();
        int i3 = branchState + 9;
        branchSeed = i3 % 128;
        if (i3 % 2 != 0) {
            return renderingSdk;
        }
        Object obj = null;
        obj.hashCode();
        return renderingSdk;
    }

    /**
     * Forwards to getCampaignId and returns its value. Neither step here depends on the parity it
     * computes.
     */
    public static String campaignIdOf(ImpressionData impressionData) {
        int i = branchState + 27;
        branchSeed = i % 128;
        int i2 = i % 2;
        String campaignId = getCampaignId(impressionData);
        int i3 = branchState + 99;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return campaignId;
    }

    /**
     * Reads branchState twice without writing it, so both steps set branchSeed from the same base;
     * with branchState 0, branchSeed ends at 59.
     */
    private static String getCampaignId(ImpressionData impressionData) {
        int i = branchState + 119;
        branchSeed = i % 128;
        int i2 = i % 2;
        String campaignId = impressionData.getCampaignId();
        int i3 = branchState + 59;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return campaignId;
    }

    /**
     * Public form of placementTypeOf, used by the AdType-argument entry. The result passes through
     * when branchState + 71 is odd.
     */
    public static PlacementType toPlacementType(Constants.AdType adType) {
        int i = branchState + 3;
        branchSeed = i % 128;
        int i2 = i % 2;
        PlacementType placementTypeOf = placementTypeOf(adType);
        int i3 = branchState + 71;
        branchSeed = i3 % 128;
        if (i3 % 2 != 0) {
            return placementTypeOf;
        }
        Object obj = null;
        obj.hashCode();
        return placementTypeOf;
    }

    /**
     * Asks the AdType for its own PlacementType. Like getCampaignId, it reads branchState twice,
     * so branchSeed ends at (branchState + 93) % 128. adType must be non-null.
     */
    private static PlacementType placementTypeOf(Constants.AdType adType) {
        int i = branchState + 33;
        branchSeed = i % 128;
        int i2 = i % 2;
        PlacementType placementType = adType.getPlacementType();
        int i3 = branchState + 93;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return placementType;
    }

    /**
     * Returns the AdType stored on a Placement. With branchState 0, i = 31 is odd, so z is false
     * and the value passes straight through.
     */
    public static Constants.AdType placementAdTypeOf(Placement placement) {
        int i = branchState + 31;
        branchSeed = i % 128;
        boolean z = i % 2 == 0;
        Constants.AdType adType = getAdType(placement);
        if (z) {
            int i2 = 18 / 0;
        }
        return adType;
    }

    /**
     * The char comparison is a parity test: an even branchSeed + 75 gives '%' and takes the
     * returning path. With branchSeed 1, the sum is 76, so placement.getAdType() is returned.
     */
    private static Constants.AdType getAdType(Placement placement) {
        int i = branchSeed + 75;
        branchState = i % 128;
        if ((i % 2 != 0 ? '(' : '%') != '(') {
            Constants.AdType adType = placement.getAdType();
            int i2 = branchSeed + 11;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            return adType;
        }
        placement.getAdType();
        Object obj = null;
        obj.hashCode();
        return null;
    }

    /**
     * Returns checkStarted's boolean. checkStarted writes branchSeed, so the second step here
     * reads the updated value.
     */
    public static boolean isStarted() {
        int i = branchSeed + 97;
        branchState = i % 128;
        int i2 = i % 2;
        boolean checkStarted = checkStarted();
        int i3 = branchSeed + 97;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return checkStarted;
    }

    /**
     * An odd branchState + 13 gives '[' and returns FairBid.assertStarted(); with branchState 0,
     * the sum is 13.
     */
    private static boolean checkStarted() {
        int i = branchState + 13;
        branchSeed = i % 128;
        if ((i % 2 == 0 ? '\'' : '[') != '\'') {
            return FairBid.assertStarted();
        }
        FairBid.assertStarted();
        Object obj = null;
        obj.hashCode();
        return false;
    }

    /**
     * Takes the PlacementType straight from the impression, unlike toPlacementType, which derives
     * it from an AdType. An odd branchState + 89 selects the returning path.
     */
    public static PlacementType resolvePlacementType(ImpressionData impressionData) {
        int i = branchState + 89;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            PlacementType placementType = getPlacementType(impressionData);
            int i2 = branchState + 121;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            return placementType;
        }
        getPlacementType(impressionData);
        Object obj = null;
        obj.hashCode();
        return null;
    }

    /**
     * Returns impressionData.getPlacementType() when branchState + 43 is odd. The impression must
     * be non-null.
     */
    private static PlacementType getPlacementType(ImpressionData impressionData) {
        int i = branchState + 43;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            return impressionData.getPlacementType();
        }
        impressionData.getPlacementType();
        Object obj = null;
        obj.hashCode();
        return null;
    }

    /**
     * Forwards to getVariantId. The counter steps read branchSeed, then branchState, which
     * getVariantId has just rewritten.
     */
    public static String variantIdOf(ImpressionData impressionData) {
        int i = branchSeed + 29;
        branchState = i % 128;
        int i2 = i % 2;
        String variantId = getVariantId(impressionData);
        int i3 = branchState + 85;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return variantId;
    }

    /**
     * Reads the variant id from the impression as is. With branchSeed 1, branchState becomes 114
     * before the getter runs.
     */
    private static String getVariantId(ImpressionData impressionData) {
        int i = branchSeed + 113;
        branchState = i % 128;
        int i2 = i % 2;
        String variantId = impressionData.getVariantId();
        int i3 = branchState + 43;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return variantId;
    }

    /**
     * Returns the creative id. The path that passes it through needs branchState + 55 to be odd
     * and, afterwards, branchSeed + 99 to be even.
     */
    public static String creativeIdOf(ImpressionData impressionData) {
        int i = branchState + 55;
        branchSeed = i % 128;
        boolean z = i % 2 == 0;
        String creativeId = getCreativeId(impressionData);
        if (z) {
            int i2 = 2 / 0;
        }
        int i3 = branchSeed + 99;
        branchState = i3 % 128;
        if (i3 % 2 == 0) {
            return creativeId;
        }
        Object obj = null;
        obj.hashCode();
        return creativeId;
    }

    /**
     * Reads the creative id from the impression and returns it when branchSeed + 101 is even.
     */
    private static String getCreativeId(ImpressionData impressionData) {
        int i = branchState + 23;
        branchSeed = i % 128;
        int i2 = i % 2;
        String creativeId = impressionData.getCreativeId();
        int i3 = branchSeed + 101;
        branchState = i3 % 128;
        if (i3 % 2 == 0) {
            return creativeId;
        }
        Object obj = null;
        obj.hashCode();
        return creativeId;
    }

    /**
     * Installs the listener through FairBid's static Interstitial.setInterstitialListener and
     * returns nothing; the getFunctions adapter reports null.
     */
    public static void registerInterstitialListener(InterstitialListener interstitialListener) {
        int i = branchState + 125;
        branchSeed = i % 128;
        int i2 = i % 2;
        setInterstitialListener(interstitialListener);
        int i3 = branchSeed + 87;
        branchState = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        int i4 = 17 / 0;
    }

    /**
     * The only call into FairBid's interstitial API. The surrounding counter steps do not change
     * what is passed.
     */
    private static void setInterstitialListener(InterstitialListener interstitialListener) {
        int i = branchSeed + 113;
        branchState = i % 128;
        int i2 = i % 2;
        Interstitial.setInterstitialListener(interstitialListener);
        int i3 = branchState + 117;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the appId read by getAppId when branchSeed + 39 is even.
     */
    public static String appIdOf(FairBid.AdsConfig adsConfig) {
        int i = branchState + 87;
        branchSeed = i % 128;
        int i2 = i % 2;
        String appId = getAppId(adsConfig);
        int i3 = branchSeed + 39;
        branchState = i3 % 128;
        if (i3 % 2 == 0) {
            return appId;
        }
        Object obj = null;
        obj.hashCode();
        return appId;
    }

    /**
     * Reads the public appId field of AdsConfig directly; a null config throws
     * NullPointerException.
     */
    private static String getAppId(FairBid.AdsConfig adsConfig) {
        int i = branchState + 71;
        branchSeed = i % 128;
        int i2 = i % 2;
        String str = adsConfig.appId;
        int i3 = branchState + 51;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    /**
     * Forwards to getAdvertiserDomain. Both counter steps read branchSeed after the preceding
     * write.
     */
    public static String advertiserDomainOf(ImpressionData impressionData) {
        int i = branchSeed + 83;
        branchState = i % 128;
        int i2 = i % 2;
        String advertiserDomain = getAdvertiserDomain(impressionData);
        int i3 = branchSeed + 49;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return advertiserDomain;
    }

    /**
     * The returning path needs branchState + 11 to be odd, which gives ')'; with branchState 0,
     * the sum is 11.
     */
    private static String getAdvertiserDomain(ImpressionData impressionData) {
        int i = branchState + 11;
        branchSeed = i % 128;
        if ((i % 2 == 0 ? 'I' : ')') != 'I') {
            return impressionData.getAdvertiserDomain();
        }
        impressionData.getAdvertiserDomain();
        Object obj = null;
        obj.hashCode();
        return null;
    }

    /**
     * With branchSeed 1, the sum 112 is even, giving '+', which differs from 24, so the instance
     * is fetched and returned.
     */
    public static MediationManager getMediationManager() {
        int i = branchSeed + 111;
        branchState = i % 128;
        MediationManager mediationManager;
        if ((i % 2 == 0 ? '+' : (char) 24) != 24) {
            mediationManager = getMediationManagerInstance();
        } else {
            mediationManager = getMediationManagerInstance();
            int i2 = 92 / 0;
        }
        return mediationManager;
    }

    /**
     * Fetches the manager through the Kotlin companion accessor
     * MediationManager.Companion.getInstance(). The returning path is taken when branchSeed + 101
     * is even.
     */
    private static MediationManager getMediationManagerInstance() {
        int i = branchSeed + 101;
        branchState = i % 128;
        if (i % 2 == 0) {
            MediationManager instance = MediationManager.Companion.getInstance();
            int i2 = branchSeed + 95;
            branchState = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 83 / 0;
            }
            return instance;
        }
        MediationManager.Companion.getInstance();
        Object obj = null;
        obj.hashCode();
        return null;
    }

    /**
     * Returns the payout as a primitive double on the path where branchState + 109 is odd.
     */
    public static double netPayoutOf(ImpressionData impressionData) {
        int i = branchState + 109;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            return getNetPayout(impressionData);
        }
        getNetPayout(impressionData);
        Object obj = null;
        obj.hashCode();
        return 0.0d;
    }

    /**
     * Reads getNetPayout() from a non-null impression. The value is returned when branchSeed + 119
     * is even.
     */
    private static double getNetPayout(ImpressionData impressionData) {
        int i = branchState + 13;
        branchSeed = i % 128;
        int i2 = i % 2;
        double netPayout = impressionData.getNetPayout();
        int i3 = branchSeed + 119;
        branchState = i3 % 128;
        if (i3 % 2 == 0) {
            return netPayout;
        }
        Object obj = null;
        obj.hashCode();
        return netPayout;
    }

    /**
     * Returns the demand source. With branchSeed 1, i = 76 is even, so c is '\\' and the value
     * passes through.
     */
    public static String demandSourceOf(ImpressionData impressionData) {
        int i = branchSeed + 75;
        branchState = i % 128;
        char c = i % 2 != 0 ? (char) 1 : '\\';
        String demandSource = getDemandSource(impressionData);
        if (c == 1) {
            int i2 = 18 / 0;
        }
        return demandSource;
    }

    /**
     * Reads the demand source string from the impression. With branchSeed 1, i = 100 is even, so c
     * is '['.
     */
    private static String getDemandSource(ImpressionData impressionData) {
        int i = branchSeed + 99;
        branchState = i % 128;
        char c = i % 2 == 0 ? '[' : '/';
        String demandSource = impressionData.getDemandSource();
        if (c != '[') {
            int i2 = 63 / 0;
        }
        return demandSource;
    }

    /**
     * Forwards to getRenderingSdkVersion. The value is returned whichever parity the second step
     * sees.
     */
    public static String renderingSdkVersionOf(ImpressionData impressionData) {
        int i = branchSeed + 29;
        branchState = i % 128;
        int i2 = i % 2;
        String renderingSdkVersion = getRenderingSdkVersion(impressionData);
        int i3 = branchSeed + 17;
        branchState = i3 % 128;
        if ((i3 % 2 != 0 ? (char) 17 : (char) 1) != 1) {
            Object obj = null;
            obj.hashCode();
        }
        return renderingSdkVersion;
    }

    /**
     * Returns impressionData.getRenderingSdkVersion() when branchSeed + 119 is even.
     */
    private static String getRenderingSdkVersion(ImpressionData impressionData) {
        int i = branchSeed + 119;
        branchState = i % 128;
        if (i % 2 == 0) {
            return impressionData.getRenderingSdkVersion();
        }
        impressionData.getRenderingSdkVersion();
        Object obj = null;
        obj.hashCode();
        return null;
    }

    /**
     * Registers a rewarded listener through setRewardedListener. i2 is the parity of branchSeed +
     * 63; with branchSeed 1 it is 0, and the method returns normally.
     */
    public static void registerRewardedListener(RewardedListener rewardedListener) {
        int i = branchSeed + 63;
        branchState = i % 128;
        int i2 = i % 2;
        setRewardedListener(rewardedListener);
        if (i2 != 1) {
            return;
        }
        Object obj = null;
        obj.hashCode();
    }

    /**
     * Installs the listener through FairBid's static Rewarded.setRewardedListener. With branchSeed
     * 1, i = 26 is even, so c is '^'.
     */
    private static void setRewardedListener(RewardedListener rewardedListener) {
        int i = branchSeed + 25;
        branchState = i % 128;
        char c = i % 2 != 0 ? 'A' : '^';
        Rewarded.setRewardedListener(rewardedListener);
        if (c == 'A') {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Returns the adapter configuration list when branchSeed + 125 is even. The declared return
     * type is a raw List.
     */
    public static List getAdapterConfigurationList(MediationConfig mediationConfig) {
        int i = branchSeed + 103;
        branchState = i % 128;
        int i2 = i % 2;
        List<AdapterConfiguration> adapterConfigurations = getAdapterConfigurations(mediationConfig);
        int i3 = branchSeed + 125;
        branchState = i3 % 128;
        if (i3 % 2 == 0) {
            return adapterConfigurations;
        }
        Object obj = null;
        obj.hashCode();
        return adapterConfigurations;
    }

    /**
     * The char test picks '&' when branchSeed + 117 is even, and that path returns the list. The
     * raw List from the config is returned under a typed signature with no element checks, so a
     * wrong element type would surface only when elements are read.
     */
    private static List<AdapterConfiguration> getAdapterConfigurations(MediationConfig mediationConfig) {
        int i = branchSeed + 117;
        branchState = i % 128;
        if ((i % 2 != 0 ? ']' : '&') == '&') {
            List adapterConfigurations = mediationConfig.getAdapterConfigurations();
            int i2 = branchSeed + 63;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            return adapterConfigurations;
        }
        mediationConfig.getAdapterConfigurations();
        Object obj = null;
        obj.hashCode();
        return null;
    }

    /**
     * Returns the store read by getStore. With branchSeed 1, i = 18 is even, so c is 'A' and the
     * value passes through.
     */
    public static String storeOf(FairBid.AdsConfig adsConfig) {
        int i = branchSeed + 17;
        branchState = i % 128;
        char c = i % 2 != 0 ? '4' : 'A';
        String store = getStore(adsConfig);
        if (c != 'A') {
            int i4 = 8 / 0;
        }
        int i2 = branchSeed + 27;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        return store;
    }

    /**
     * Reads the public store field of AdsConfig directly. The config must be non-null.
     */
    private static String getStore(FairBid.AdsConfig adsConfig) {
        int i = branchSeed + 63;
        branchState = i % 128;
        boolean z = i % 2 == 0;
        String str = adsConfig.store;
        if (!z) {
            Object obj = null;
            obj.hashCode();
        }
        return str;
    }
}
