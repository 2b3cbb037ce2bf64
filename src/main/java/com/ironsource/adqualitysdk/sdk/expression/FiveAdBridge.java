/*
 * Connects a script expression engine to the Five ad SDK. resolveClass maps script-facing class
 * names to SDK classes, and getHandlers registers named Invoker callbacks that cast their
 * positional arguments and call static accessors such as getSlotId or bindListener. Each public
 * accessor hands the SDK call to a private fetch or apply helper. Lookup names are produced at run
 * time by decodeKey and decodeLookup, which serialize on their own decoder locks. The accessors
 * also advance the shared flowSeed and flowState counters, and the parity of each new value
 * selects which branch runs.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides resolveClass, getHandlers and getSdkVersion from ExpressionManager; every other member
 * is static and keeps no per-instance state.
 */
public final class FiveAdBridge extends ExpressionManager {

    // Shared counters that drive the branch checks in the methods below.
    private static int flowSeed = 1;
    /**
     * Both counters stay within 0 to 127: each update adds an odd constant of at most 123 to a
     * value already in that range and takes the result mod 128, so the sum never exceeds 250 and
     * cannot overflow.
     */
    private static int flowState;

    // Packed characters read by decodeLookup.
    private static char[] lookupTable = {};

    // Constants mixed into every character produced by decodeKey.
    private static long keyStamp = 0L;
    /**
     * keyStamp, keyMask and keySalt are XORed into every char that decodeKey outputs; because
     * keyStamp is a long, that XOR is evaluated as a long and then narrowed back to its low 16
     * bits.
     */
    private static int keyMask = 0;
    private static char keySalt = '\u3801';

    /**
     * Passes the script text to ExpressionManager unchanged.
     */
    public FiveAdBridge(String aScript) {
        super(aScript);
    }

    /**
     * Resolves a name in two stages: the first switch narrows by String.hashCode, and equals
     * against the decoded name then confirms the match, so a colliding hash cannot select the
     * wrong class; the second switch turns the chosen target number into a Class, and a name that
     * matches nothing leaves target at -1 and yields null.
     */
    @Override
    public final Class resolveClass(String aClassName) {
        int target = -1;
        int hashCode = aClassName.hashCode();
        switch (hashCode) {
            case -1836618638: {
                // complexToFloat(0) is 0.0, so the sign expression gives a seed mask of 0; a
                // double-tap timeout below 65536 ms shifts to a keyShift of 0.
                float complexToFloat = TypedValue.complexToFloat(0);
                if (aClassName.equals(decodeKey("",
                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        "",
                        ViewConfiguration.getDoubleTapTimeout() >> 16, "\0\0\0\0").intern())) {
                    target = 13;
                }
                break;
            }
            case -1782131271: {
                if (aClassName.equals(decodeLookup("", false, new int[]{}).intern())) {
                    target = 16;
                }
                break;
            }
            case -962125644: {
                if (aClassName.equals(decodeLookup(null, true, new int[]{}).intern())) {
                    target = 12;
                }
                break;
            }
            case -939888073: {
                if (aClassName.equals(decodeLookup("", false, new int[]{}).intern())) {
                    // The parity of flowState + 25 picks the class: with flowState 0 the step is
                    // 25, which is odd, giving target 2 (FiveAdConfig); with flowState 1 it is 26,
                    // which is even, giving target 3 (FiveAdCustomLayout). In both cases flowSeed
                    // becomes the step mod 128.
                    int step = flowState + 25;
                    flowSeed = step % 128;
                    if (step % 2 == 0) {
                        target = 3;
                        break;
                    }
                    target = 2;
                }
                break;
            }
            case -853874964: {
                // normalizeMetaState(0) returns 0, and indexOf over an empty range returns -1, so
                // both the seed mask and the keyShift here are 0.
                if (aClassName.equals(decodeKey("", (char) KeyEvent.normalizeMetaState(0),
                        "",
                        TextUtils.indexOf("", '0', 0, 0) + 1, "\0\0\0\0").intern())) {
                    target = 5;
                }
                break;
            }
            case -735613671: {
                // Only the low byte of the modifier mask is added to 56671 before the sum is
                // narrowed to a char.
                char seedMask = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 56671);
                long threadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (aClassName.equals(decodeKey("", seedMask,
                        "",
                        (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1) + 400939157,
                        "\0\0\0\0").intern())) {
                    int step = flowState + 97;
                    flowSeed = step % 128;
                    target = 14;
                }
                break;
            }
            case -624329424: {
                // Any positive uptime makes the mask 38846 - 1 = 38845, and getAbsoluteGravity(0,
                // 0) gives a keyShift of 0.
                long uptimeMillis = SystemClock.uptimeMillis();
                if (aClassName.equals(decodeKey("",
                        (char) (38846 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        "",
                        Gravity.getAbsoluteGravity(0, 0), "\0\0\0\0").intern())) {
                    target = 3;
                }
                break;
            }
            case -295916403: {
                if (aClassName.equals(decodeLookup("", true, new int[]{}).intern())) {
                    // flowSeed 1 gives a step of 66, which is even, so target 15
                    // (FiveAdInterstitialEventListener) is chosen; flowSeed 0 gives 65, which is
                    // odd, so target 14 (AdActivity) is chosen.
                    int step = flowSeed + 65;
                    flowState = step % 128;
                    if (step % 2 != 0) {
                        target = 14;
                        break;
                    }
                    target = 15;
                }
                break;
            }
            case -189625759: {
                if (aClassName.equals(decodeLookup("", false, new int[]{}).intern())) {
                    target = 7;
                }
                break;
            }
            case -6611420: {
                if (aClassName.equals(decodeLookup("", true, new int[]{}).intern())) {
                    // With flowState 0 the step is 83, which is odd, giving target 6
                    // (FiveAdInterface); an even step gives 30, which has no case in the second
                    // switch, so the method returns null.
                    int step = flowState + 83;
                    flowSeed = step % 128;
                    target = step % 2 == 0 ? 30 : 6;
                }
                break;
            }
            case 636996201: {
                if (aClassName.equals(decodeLookup("", true, new int[]{}).intern())) {
                    int step = flowSeed + 81;
                    flowState = step % 128;
                    target = 8;
                }
                break;
            }
            case 890103511: {
                if (aClassName.equals(decodeLookup("", false, new int[]{}).intern())) {
                    int step = flowSeed + 83;
                    flowState = step % 128;
                    target = 4;
                }
                break;
            }
            case 1252059573: {
                if (aClassName.equals(decodeLookup("", false, new int[]{}).intern())) {
                    target = 9;
                }
                break;
            }
            case 1508614908: {
                if (aClassName.equals(decodeLookup("", false, new int[]{}).intern())) {
                    target = 10;
                }
                break;
            }
            case 1835584239: {
                if (aClassName.equals(decodeLookup("", false, new int[]{}).intern())) {
                    target = 11;
                }
                break;
            }
            case 1942443945: {
                if (aClassName.equals(decodeKey("", (char) (ViewConfiguration.getTapTimeout() >> 16),
                        "",
                        ViewConfiguration.getTouchSlop() >> 8, "\0\0\0\0").intern())) {
                    // flowSeed is written twice in a row, so only the second value, flowState + 99
                    // mod 128, remains; flowState 0 leaves flowSeed at 99.
                    int base = flowState;
                    int step = base + 59;
                    flowSeed = step % 128;
                    int nextStep = base + 99;
                    flowSeed = nextStep % 128;
                    target = 1;
                }
                break;
            }
            case 2104624789: {
                if (aClassName.equals(decodeLookup("", true, new int[]{}).intern())) {
                    target = 0;
                }
                break;
            }
            default:
                break;
        }
        // Targets 3 and 4 both resolve to FiveAdCustomLayout, and targets 13 and 14 both resolve
        // to AdActivity, so two distinct name cases can yield the same class.
        switch (target) {
            case 0:
                return FiveAd.class;
            case 1:
                return CreativeType.class;
            case 2:
                return FiveAdConfig.class;
            case 3:
            case 4:
                return FiveAdCustomLayout.class;
            case 5:
                return FiveAdFormat.class;
            case 6:
                return FiveAdInterface.class;
            case 7:
                return FiveAdInterstitial.class;
            case 8:
                return FiveAdListener.class;
            case 9:
                return FiveAdVideoReward.class;
            case 10:
                return FiveAdState.class;
            case 11:
                return FiveAdLoadListener.class;
            case 12:
                return FiveAdViewEventListener.class;
            case 13:
            case 14:
                return AdActivity.class;
            case 15:
                return FiveAdInterstitialEventListener.class;
            case 16:
                return FiveAdVideoRewardEventListener.class;
            default:
                return null;
        }
    }

    /**
     * Builds a fresh map on every call, keyed by decoded handler names; each Invoker reads its
     * arguments by position, casts them to the SDK type and forwards them to the matching static
     * accessor. HashMap.put replaces an existing entry, so if two decoded names are equal only the
     * handler registered later remains.
     */
    @Override
    public final Map<String, Invoker> getHandlers() {
        Map<String, Invoker> result = new HashMap<>();
        FiveAdBridge self = this;
        result.put(decodeLookup("", true, new int[]{}).intern(),
                new Invoker() {
                    @Override
                    public final Object invoke(List<Object> anArgs,
                                               InvokeContext aContext) {
                        return FiveAdBridge.getConfigAppId((FiveAdConfig) anArgs.get(0));
                    }
                });
        result.put(decodeLookup("", true, new int[]{}).intern(),
                new Invoker() {
                    @Override
                    public final Object invoke(List<Object> anArgs,
                                               InvokeContext aContext) {
                        return FiveAdBridge.getSlotId((FiveAdInterface) anArgs.get(0));
                    }
                });
        result.put(decodeLookup("", true, new int[]{}).intern(),
                new Invoker() {
                    @Override
                    public final Object invoke(List<Object> anArgs,
                                               InvokeContext aContext) {
                        return FiveAdBridge.getTag((FiveAdInterface) anArgs.get(0));
                    }
                });
        // A pressed-state duration below 65536 shifts to 0, which leaves the mask at 17872.
        result.put(decodeKey("", (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 17872),
                        "",
                        ViewConfiguration.getTouchSlop() >> 8, "\0\0\0\0").intern(),
                new Invoker() {
                    @Override
                    public final Object invoke(List<Object> anArgs,
                                               InvokeContext aContext) {
                        return FiveAdBridge.getCreativeType((FiveAdInterface) anArgs.get(0));
                    }
                });
        result.put(decodeLookup("", false, new int[]{}).intern(),
                new Invoker() {
                    @Override
                    public final Object invoke(List<Object> anArgs,
                                               InvokeContext aContext) {
                        return FiveAdBridge.getParameter((FiveAdInterface) anArgs.get(0));
                    }
                });
        result.put(decodeLookup("", true, new int[]{}).intern(),
                new Invoker() {
                    @Override
                    public final Object invoke(List<Object> anArgs,
                                               InvokeContext aContext) {
                        return FiveAdBridge.getListener((FiveAdInterface) anArgs.get(0));
                    }
                });
        // Only the low byte of the modifier mask is subtracted from 49826, and the result is
        // narrowed to a char.
        result.put(decodeKey("", (char) (49826 - (byte) KeyEvent.getModifierMetaStateMask()),
                        "",
                        ViewConfiguration.getWindowTouchSlop() >> 8, "\0\0\0\0").intern(),
                new Invoker() {
                    @Override
                    public final Object invoke(List<Object> anArgs,
                                               InvokeContext aContext) {
                        // Setter handlers need at least two arguments, with the ad at index 0 and
                        // the listener at index 1; they return null because the SDK setter has no
                        // result.
                        FiveAdBridge.bindListener((FiveAdInterface) anArgs.get(0),
                                (FiveAdListener) anArgs.get(1));
                        return null;
                    }
                });
        // normalizeMetaState(0) is 0, so the mask is 8258; a positive uptime makes the sign term
        // 1, so keyShift is 0.
        char seedMask = (char) (8258 - KeyEvent.normalizeMetaState(0));
        long uptimeMillis = SystemClock.uptimeMillis();
        result.put(decodeKey("", seedMask,
                        "",
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1, "\0\0\0\0").intern(),
                new Invoker() {
                    @Override
                    public final Object invoke(List<Object> anArgs,
                                               InvokeContext aContext) {
                        return FiveAdBridge.readFiveAd();
                    }
                });
        result.put(decodeLookup("", true, new int[]{}).intern(),
                new Invoker() {
                    @Override
                    public final Object invoke(List<Object> anArgs,
                                               InvokeContext aContext) {
                        return FiveAdBridge.getLayoutAdvertiserName(
                                (FiveAdCustomLayout) anArgs.get(0));
                    }
                });
        result.put(decodeLookup("", false, new int[]{}).intern(),
        new Invoker() {
            @Override
            public final Object invoke(List<Object> anArgs,
                                       InvokeContext aContext) {
                FiveAdBridge.bindLoadListener((FiveAdInterface) anArgs.get(0),
                        (FiveAdLoadListener) anArgs.get(1));
                return null;
            }
        });
        result.put(decodeLookup("", true, new int[]{}).intern(),
                new Invoker() {
                    @Override
                    public final Object invoke(List<Object> anArgs,
                                               InvokeContext aContext) {
                        FiveAdBridge.bindViewEventListener((FiveAdInterface) anArgs.get(0),
                                (FiveAdViewEventListener) anArgs.get(1));
                        return null;
                    }
                });
        // The counter advances only after every handler has been registered, so it has no effect
        // on which names were decoded.
        int step = flowState + 97;
        flowSeed = step % 128;
        return result;
    }

    /**
     * Returns the SDK singleton when flowState + 121 is odd; for example, flowState 0 gives 121
     * and takes the returning path.
     */
    public static FiveAd readFiveAd() {
        int step = flowState + 121;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            return fetchFiveAd();
        }
        fetchFiveAd();
        throw null;
    }

    /**
     * Both branches read FiveAd.getSingleton(); the parity of flowSeed + 79 chooses the branch,
     * and flowState is left at that step mod 128.
     */
    private static FiveAd fetchFiveAd() {
        int step = flowSeed + 79;
        flowState = step % 128;
        FiveAd singleton;
        if (step % 2 != 0) {
            singleton = FiveAd.getSingleton();
            int trap = 4 / 0;
        } else {
            singleton = FiveAd.getSingleton();
        }
        return singleton;
    }

    /**
     * Traced from flowSeed 1: the step is 22, which is even, so fetchAppId runs and sets flowSeed
     * to 79 and flowState to 198 mod 128 = 70; back here 79 + 61 = 140 gives 12, which is even, so
     * appId is returned.
     */
    public static String getConfigAppId(FiveAdConfig aConfig) {
        int step = flowSeed + 21;
        flowState = step % 128;
        if (step % 2 == 0) {
            String appId = fetchAppId(aConfig);
            int nextStep = flowSeed + 61;
            flowState = nextStep % 128;
            if (nextStep % 2 == 0) {
                return appId;
            }
            int trap = 43 / 0;
            return appId;
        }
        fetchAppId(aConfig);
        throw null;
    }

    /**
     * Reads the public appId field directly from the config, so aConfig must be non-null.
     */
    private static String fetchAppId(FiveAdConfig aConfig) {
        int step = flowState + 57;
        flowSeed = step % 128;
        String appId = aConfig.appId;
        int nextStep = flowSeed + 119;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            return appId;
        }
        throw null;
    }

    /**
     * Returns the SDK's semantic version string through a static call, without needing any ad
     * instance; the value is returned when flowState + 57 is odd.
     */
    @Override
    public final String getSdkVersion() {
        int step = flowSeed + 99;
        flowState = step % 128;
        String sdkSemanticVersion = FiveAd.getSdkSemanticVersion();
        int nextStep = flowState + 57;
        flowSeed = nextStep % 128;
        if (nextStep % 2 != 0) {
            return sdkSemanticVersion;
        }
        int trap = 19 / 0;
        return sdkSemanticVersion;
    }

    /**
     * Gets the creative type through fetchCreativeType, then sets flowState from the flowSeed
     * value that the helper left behind.
     */
    public static CreativeType getCreativeType(FiveAdInterface aFiveAd) {
        int step = flowSeed + 5;
        flowState = step % 128;
        CreativeType type = fetchCreativeType(aFiveAd);
        int nextStep = flowSeed + 53;
        flowState = nextStep % 128;
        return type;
    }

    /**
     * Calls getCreativeType on the ad in both branches; the path taken when flowState + 91 is odd
     * is the one that returns the value.
     */
    private static CreativeType fetchCreativeType(FiveAdInterface aFiveAd) {
        int step = flowState + 91;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            CreativeType creativeType = aFiveAd.getCreativeType();
            int nextStep = flowState + 123;
            flowSeed = nextStep % 128;
            if (nextStep % 2 == 0) {
                int trap = 51 / 0;
                return creativeType;
            }
            return creativeType;
        }
        aFiveAd.getCreativeType();
        throw null;
    }

    /**
     * fetchSlotId computes flowState from the same flowSeed + 65 as this method, and flowSeed does
     * not change in between, so both writes store the same value.
     */
    public static String getSlotId(FiveAdInterface aFiveAd) {
        int step = flowSeed + 65;
        flowState = step % 128;
        String slotId = fetchSlotId(aFiveAd);
        int nextStep = flowSeed + 113;
        flowState = nextStep % 128;
        return slotId;
    }

    /**
     * The slot id is returned when flowSeed + 1 is even, which means flowSeed is odd; with
     * flowSeed 1 the value is 2 and the id is returned.
     */
    private static String fetchSlotId(FiveAdInterface aFiveAd) {
        int step = flowSeed + 65;
        flowState = step % 128;
        String slotId = aFiveAd.getSlotId();
        int nextStep = flowSeed + 1;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            return slotId;
        }
        throw null;
    }

    /**
     * Returns the ad's tag as read by fetchTag; afterwards flowSeed is recomputed from the
     * flowState that the helper left.
     */
    public static String getTag(FiveAdInterface aFiveAd) {
        int step = flowSeed + 77;
        flowState = step % 128;
        String tag = fetchTag(aFiveAd);
        int nextStep = flowState + 113;
        flowSeed = nextStep % 128;
        return tag;
    }

    /**
     * Reads getFiveAdTag and returns it when flowState + 119 is odd, which means flowState is
     * even.
     */
    private static String fetchTag(FiveAdInterface aFiveAd) {
        int step = flowSeed + 123;
        flowState = step % 128;
        String fiveAdTag = aFiveAd.getFiveAdTag();
        int nextStep = flowState + 119;
        flowSeed = nextStep % 128;
        if (nextStep % 2 != 0) {
            return fiveAdTag;
        }
        throw null;
    }

    /**
     * Returns the ad parameter when flowSeed + 17 is even, which means flowSeed is odd; for
     * example, flowSeed 1 gives 18.
     */
    public static String getParameter(FiveAdInterface aFiveAd) {
        int step = flowSeed + 17;
        flowState = step % 128;
        if (step % 2 == 0) {
            return fetchAdParameter(aFiveAd);
        }
        fetchAdParameter(aFiveAd);
        throw null;
    }

    /**
     * The branch flag is taken from flowSeed + 59 before getAdParameter is called; with flowSeed 1
     * the value is 60, which is even, so the flag is false and flowSeed ends at 60 + 39 = 99.
     */
    private static String fetchAdParameter(FiveAdInterface aFiveAd) {
        int step = flowSeed + 59;
        flowState = step % 128;
        boolean trapped = step % 2 != 0;
        String adParameter = aFiveAd.getAdParameter();
        if (trapped) {
            int trap = 15 / 0;
        }
        int nextStep = flowState + 39;
        flowSeed = nextStep % 128;
        return adParameter;
    }

    /**
     * Returns the listener currently attached to the ad when flowState + 103 is odd after
     * fetchListener has updated flowState.
     */
    public static FiveAdListener getListener(FiveAdInterface aFiveAd) {
        int step = flowSeed + 123;
        flowState = step % 128;
        FiveAdListener listener = fetchListener(aFiveAd);
        int nextStep = flowState + 103;
        flowSeed = nextStep % 128;
        if (nextStep % 2 != 0) {
            return listener;
        }
        throw null;
    }

    /**
     * Reads the attached listener with getListener; the branch flag comes from flowState + 79 and
     * is computed before the SDK call.
     */
    private static FiveAdListener fetchListener(FiveAdInterface aFiveAd) {
        int step = flowState + 79;
        flowSeed = step % 128;
        boolean trapped = step % 2 == 0;
        FiveAdListener listener = aFiveAd.getListener();
        if (trapped) {
            int trap = 39 / 0;
        }
        int nextStep = flowState + 29;
        flowSeed = nextStep % 128;
        return listener;
    }

    /**
     * Attaches the listener through applyListener; the method completes normally when flowSeed +
     * 65 is even, and flowState then becomes flowSeed + 119 mod 128.
     */
    public static void bindListener(FiveAdInterface aFiveAd,
                                    FiveAdListener aListener) {
        int step = flowSeed + 65;
        flowState = step % 128;
        boolean passed = step % 2 == 0;
        applyListener(aFiveAd, aListener);
        if (passed) {
            int nextStep = flowSeed + 119;
            flowState = nextStep % 128;
            return;
        }
        throw null;
    }

    /**
     * Calls setListener on the ad; the flag taken from flowSeed + 49 is evaluated only after the
     * listener has been set.
     */
    private static void applyListener(FiveAdInterface aFiveAd,
                                      FiveAdListener aListener) {
        int step = flowSeed + 49;
        flowState = step % 128;
        boolean trapped = step % 2 != 0;
        aFiveAd.setListener(aListener);
        if (trapped) {
            int trap = 45 / 0;
        }
        int nextStep = flowState + 19;
        flowSeed = nextStep % 128;
    }

    /**
     * Returns the advertiser name read from a custom layout, with no checks of its own beyond
     * delegating to fetchAdvertiserName.
     */
    public static String getLayoutAdvertiserName(FiveAdCustomLayout aLayout) {
        int step = flowSeed + 35;
        flowState = step % 128;
        String advertiserName = fetchAdvertiserName(aLayout);
        int nextStep = flowState + 33;
        flowSeed = nextStep % 128;
        return advertiserName;
    }

    /**
     * Reads getAdvertiserName from the layout; both counter writes go to flowState, so only
     * flowSeed + 19 mod 128 remains.
     */
    private static String fetchAdvertiserName(FiveAdCustomLayout aLayout) {
        int step = flowSeed + 55;
        flowState = step % 128;
        String advertiserName = aLayout.getAdvertiserName();
        int nextStep = flowSeed + 19;
        flowState = nextStep % 128;
        return advertiserName;
    }

    /**
     * Attaches a load listener through applyLoadListener; the method completes normally when
     * flowState + 71 is odd.
     */
    public static void bindLoadListener(FiveAdInterface aFiveAd,
                                        FiveAdLoadListener aListener) {
        int step = flowState + 65;
        flowSeed = step % 128;
        applyLoadListener(aFiveAd, aListener);
        int nextStep = flowState + 71;
        flowSeed = nextStep % 128;
        if (nextStep % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Calls setLoadListener on the ad and returns when flowState + 81 is odd, which means
     * flowState is even.
     */
    private static void applyLoadListener(FiveAdInterface aFiveAd,
                                          FiveAdLoadListener aListener) {
        int step = flowState + 39;
        flowSeed = step % 128;
        aFiveAd.setLoadListener(aListener);
        int nextStep = flowState + 81;
        flowSeed = nextStep % 128;
        if (nextStep % 2 != 0) {
            return;
        }
        int trap = 23 / 0;
    }

    /**
     * Attaches a view-event listener; the normal return needs both flowState + 119 and the later
     * flowState + 19 to be odd.
     */
    public static void bindViewEventListener(FiveAdInterface aFiveAd,
                                             FiveAdViewEventListener aListener) {
        int step = flowState + 119;
        flowSeed = step % 128;
        boolean passed = step % 2 != 0;
        applyViewEventListener(aFiveAd, aListener);
        if (passed) {
            int nextStep = flowState + 19;
            flowSeed = nextStep % 128;
            if (nextStep % 2 != 0) {
                return;
            }
            int trap = 48 / 0;
            return;
        }
        throw null;
    }

    /**
     * Calls setViewEventListener on the ad, then sets flowState to flowSeed + 73 mod 128 and
     * returns when that value is even.
     */
    private static void applyViewEventListener(FiveAdInterface aFiveAd,
                                               FiveAdViewEventListener aListener) {
        int step = flowState + 101;
        flowSeed = step % 128;
        aFiveAd.setViewEventListener(aListener);
        int nextStep = flowSeed + 73;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            return;
        }
        throw null;
    }

    // Decodes a string by running the seed and key through a four-slot mixing step.
    private static String decodeKey(String seedText, char seedMask, String input,
                                    int keyShift, String keyText) {
        // A null string becomes a null array here; the clones below then need non-null seedText
        // and keyText, each at least four chars long because slots 0 to 3 are indexed, and
        // non-null input.
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        // KeyDecoderState.index and KeyDecoderState.mixed are static and shared by all callers, so
        // the whole decode runs under the lock to keep concurrent calls from overwriting each
        // other's position.
        synchronized (KeyDecoderState.lock) {
            char[] seed = seedChars.clone();
            char[] key = keyChars.clone();
            seed[0] = (char) (seedMask ^ seed[0]);
            // The cast keeps only the low 16 bits of keyShift, and the += wraps modulo 65536.
            key[2] += (char) keyShift;
            int length = inputChars.length;
            char[] output = new char[length];
            KeyDecoderState.index = 0;
            while (true) {
                int position = KeyDecoderState.index;
                if (position >= length) {
                    return new String(output);
                }
                // The slots rotate with the position: position 0 mixes slot 2 and writes slot 3,
                // while position 1 mixes slot 3 and writes slot 0.
                int mixSlot = (position + 2) % 4;
                int writeSlot = (position + 3) % 4;
                // The sum cannot overflow an int: at most 65535 * 32718 + 65535 = 2,144,239,665,
                // which is below 2,147,483,647.
                char mixed = KeyDecoderState.mixed =
                        (char) ((seed[position % 4] * 32718 + key[mixSlot]) % 65535);
                // The carry is the quotient of a similar sum built from seed[writeSlot] rather
                // than seed[position % 4]; its maximum is exactly 32719.
                key[writeSlot] = (char) ((seed[writeSlot] * 32718 + key[mixSlot]) / 65535);
                // The new seed value is stored before the output char is formed, so the output
                // uses the value just mixed.
                seed[writeSlot] = mixed;
                int current = KeyDecoderState.index;
                output[current] = (char) (inputChars[current] ^ seed[writeSlot]
                        ^ keyStamp ^ keyMask ^ keySalt);
                KeyDecoderState.index = current + 1;
            }
        }
    }

    // Decodes a slice of the lookup table; params holds offset, length, shift and rotation.
    private static String decodeLookup(String bitFlags, boolean reverse, int[] params) {
        try {
            // getBytes takes the string as a charset name; the flag bytes select, position by
            // position, whether 1 is added in the running-difference step.
            byte[] flags = bitFlags != null ? bitFlags.getBytes("") : null;
            String decoded;
            synchronized (LookupDecoderState.lock) {
                int offset = params[0];
                int span = params[1];
                int shift = params[2];
                int swap = params[3];
                char[] table = lookupTable;
                char[] chars = new char[span];
                // offset + span must lie within lookupTable; otherwise arraycopy throws, and the
                // catch below rethrows that exception unchanged.
                System.arraycopy(table, offset, chars, 0, span);
                // Each char is doubled, the flag bit is added and the previous output is
                // subtracted; for example, 'A' (65) with flag 1 after 0 gives 131, then 66 with
                // flag 0 gives 132 - 131 = 1.
                if (flags != null) {
                    char[] dest = new char[span];
                    LookupDecoderState.index = 0;
                    char last = '\0';
                    while (true) {
                        int position = LookupDecoderState.index;
                        if (position >= span) {
                            break;
                        }
                        if (flags[position] == 1) {
                            dest[position] = (char) ((chars[position] << 1) + 1 - last);
                        } else {
                            dest[position] = (char) ((chars[position] << 1) - last);
                        }
                        last = dest[position];
                        position++;
                        LookupDecoderState.index = position;
                    }
                    chars = dest;
                }
                // Rotates left by swap: with span 5 and swap 2, "abcde" becomes "cdeab", because
                // start is 3, the first two chars move to the end and the other three move to the
                // front.
                if (swap > 0) {
                    char[] tmp = new char[span];
                    System.arraycopy(chars, 0, tmp, 0, span);
                    int start = span - swap;
                    System.arraycopy(tmp, 0, chars, start, swap);
                    System.arraycopy(tmp, swap, chars, 0, start);
                }
                // Reversal runs after the rotation, so the order of these two steps changes the
                // result.
                if (reverse) {
                    char[] dest = new char[span];
                    LookupDecoderState.index = 0;
                    while (true) {
                        int position = LookupDecoderState.index;
                        if (position >= span) {
                            break;
                        }
                        dest[position] = chars[span - position - 1];
                        position++;
                        LookupDecoderState.index = position;
                    }
                    chars = dest;
                }
                if (shift > 0) {
                    LookupDecoderState.index = 0;
                    while (true) {
                        int position = LookupDecoderState.index;
                        if (position >= span) {
                            break;
                        }
                        // Subtracts params[2], the same value as shift, from each char, with char
                        // arithmetic wrapping below zero.
                        chars[position] -= params[2];
                        position++;
                        LookupDecoderState.index = position;
                    }
                }
                decoded = new String(chars);
            }
            return decoded;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
