/*
 * Gives the surrounding expression engine access to a fixed set of Tapjoy classes and accessors.
 * findClass turns a lookup key into a Tapjoy Class, getVersion reports the Tapjoy SDK version, and
 * getFunctionMap returns named Invoker objects that unpack a positional argument list and call
 * static wrappers. Both the class lookup and the map keys compare against strings built at run
 * time by two private XOR routines. The static ints stateCounter and stateIndex are advanced by
 * most calls, and their parity selects branches, so the order of earlier calls affects which path
 * later calls take.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supplies the three AdUnit2 hooks for Tapjoy. Every other member is a static helper reached
 * through those hooks.
 */
public final class PlacementBridge extends AdUnit2 {
    /**
     * Seed for xorDecodeWithKey. It is passed to StringDecoder.transform and multiplied by
     * (position - 4) in the per-character XOR. The product is a long, and the cast to char keeps
     * only its low 16 bits.
     */
    private static long decodeSeed = 9062983212080095307L;
    /**
     * stateCounter and stateIndex work as a pair of 7-bit counters. Most methods add an odd
     * constant to one of them, store the sum mod 128 in the other, and test the sum's parity to
     * pick a branch. Both are static, so every instance and thread shares them.
     */
    private static int stateCounter;
    /**
     * XOR constant for xorDecodeWithMask. Only its low 16 bits reach the result, because each XOR
     * is cast to char.
     */
    private static long decodeMask = -3985460631458252451L;
    /**
     * Starts at 1 while stateCounter starts at 0, so the first parity tests in a process depend on
     * which method runs first.
     */
    private static int stateIndex = 1;

    /**
     * Passes the unit id straight to AdUnit2; the constructor itself touches no Tapjoy class.
     */
    public PlacementBridge(String unitId) {
        super(unitId);
    }

    // Maps an encoded class-name key to the Tapjoy class it refers to.
    @Override
    public final Class findClass(String className) {
        // The hash code only narrows the search. Each case still calls equals against a decoded
        // string, so a key that merely shares a hash with a known key falls through to -1.
        int hashCode = className.hashCode();
        // i and i2 are the "no match" values in some ternaries below. In the 705136807 case, for
        // example, a mismatch yields i = 58, which differs from 41, so classIndex becomes -1.
        int i = 58;
        // Defaults to 1, so a case that matches without assigning classIndex, such as 741045788,
        // still resolves to TJAdUnitActivity in the second switch.
        int classIndex = 1;
        int i2 = 0;
        int i3;
        // First stage: turn the key into an integer slot, or -1 when nothing matches. The second
        // switch then turns the slot into a Class.
        switch (hashCode) {
            case -1983375197:
                // makeMeasureSpec(0, 0) is 0, so the mask here is 49853.
                if (className.equals(xorDecodeWithMask("",
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 49853).intern())) {
                    classIndex = 22;
                    break;
                }
                classIndex = -1;
                break;
            case -1687314074:
                {
                    // Thread CPU time is never negative, so the sign expression yields 1 and the
                    // mask becomes 52321.
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (className.equals(xorDecodeWithMask("",
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 52320)
                            .intern())) {
                        classIndex = 8;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -1640254126:
                {
                    long elapsedCpuTime = Process.getElapsedCpuTime();
                    if (className.equals(xorDecodeWithKey("",
                            elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1).intern())) {
                        classIndex = 2;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -1628534628:
                if (className.equals(xorDecodeWithMask("",
                        4001 - KeyEvent.getDeadChar(0, 0)).intern())) {
                    classIndex = 9;
                    break;
                }
                classIndex = -1;
                break;
            case -1429063965:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // A match yields 72, so the != 72 test means "no match" and sends classIndex
                    // to -1. A match gives slot 14 (TJPlacementListener).
                    if ((className.equals(xorDecodeWithMask("",
                            4860 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())
                            ? 72 : 26) != 72) {
                        classIndex = -1;
                        break;
                    }
                    classIndex = 14;
                    break;
                }
            case -1414965228:
                {
                    if ((className.equals(xorDecodeWithKey("",
                            TextUtils.getOffsetAfter("", 0) + 1).intern()) ? 34 : 29) != 34) {
                        classIndex = -1;
                        break;
                    }
                    // After a match the counters advance from stateCounter + 99. The slot is 5
                    // (ActionHandler) whatever the parity.
                    int i4 = stateCounter + 99;
                    stateIndex = i4 % 128;
                    int i5 = i4 % 2;
                    classIndex = 5;
                    break;
                }
            case -1147119309:
                if (className.equals(xorDecodeWithKey("",
                        1 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    classIndex = 12;
                    break;
                }
                classIndex = -1;
                break;
            case -872754855:
                if (className.equals(xorDecodeWithKey("",
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1).intern())) {
                    classIndex = 4;
                    break;
                }
                classIndex = -1;
                break;
            case -721136035:
                {
                    // A match yields 58, and anything else yields 89, which fails the test and
                    // gives -1.
                    if ((className.equals(xorDecodeWithKey("",
                            View.resolveSizeAndState(0, 0, 0) + 1).intern()) ? 58 : 89) != 58) {
                        classIndex = -1;
                        break;
                    }
                    classIndex = 13;
                    i3 = stateIndex + 35;
                    stateCounter = i3 % 128;
                    int i4 = i3 % 2;
                    break;
                }
            case -668579974:
                // The test is inverted here. A mismatch gives 1 and falls to -1, while a match
                // gives i2 = 0 and so slot 10 (MraidView).
                if ((!className.equals(xorDecodeWithMask("",
                        64483 - KeyEvent.normalizeMetaState(0)).intern()) ? 1 : i2) != 1) {
                    classIndex = 10;
                    break;
                }
                classIndex = -1;
                break;
            case -593336436:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (className.equals(xorDecodeWithKey("",
                            currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1).intern())) {
                        classIndex = 23;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -217417742:
                if (className.equals(xorDecodeWithMask("",
                        63127 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    // Parity picks the slot. With stateCounter at 0, 0 + 77 = 77 is odd, so slot 6
                    // is used, which maps to ActionHandler.
                    int i4 = stateCounter + 77;
                    stateIndex = i4 % 128;
                    if (i4 % 2 == 0) {
                        classIndex = 27;
                        break;
                    }
                    classIndex = 6;
                    break;
                }
                classIndex = -1;
                break;
            case 178410181:
                if (className.equals(xorDecodeWithMask("",
                        31219 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    classIndex = 25;
                    break;
                }
                classIndex = -1;
                break;
            case 206635148:
                if (className.equals(xorDecodeWithKey("",
                        1 - KeyEvent.normalizeMetaState(0)).intern())) {
                    // classIndex keeps its default 1 on odd sums and becomes 0 on even ones. Both
                    // slots map to TJAdUnitActivity, so parity does not change the result.
                    int i4 = stateIndex + 7;
                    stateCounter = i4 % 128;
                    if ((i4 % 2 != 0 ? 0 : 1) != 0) {
                        classIndex = 0;
                    }
                    break;
                }
                classIndex = -1;
                break;
            case 268330895:
                if (className.equals(xorDecodeWithKey("",
                        (ViewConfiguration.getTapTimeout() >> 16) + 1).intern())) {
                    classIndex = 19;
                    break;
                }
                classIndex = -1;
                break;
            case 327820672:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (className.equals(xorDecodeWithMask("",
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 29572).intern())) {
                        classIndex = 18;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 705136807:
                {
                    // complexToFloat(0) is 0.0, so the sign term is 0 and the mask is 40099.
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if ((className.equals(xorDecodeWithMask("",
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 40099).intern()) ? 41 : i)
                            != 41) {
                        classIndex = -1;
                        break;
                    }
                    int i4 = stateCounter + 51;
                    stateIndex = i4 % 128;
                    if ((i4 % 2 == 0 ? 1 : i2) != 1) {
                        classIndex = 20;
                        break;
                    }
                    classIndex = 47;
                    break;
                }
            case 741045788:
                // A match leaves classIndex at its default 1, so this key also resolves to
                // TJAdUnitActivity. Only the counters change.
                if (className.equals(xorDecodeWithKey("",
                        -TextUtils.indexOf("", '0', 0)).intern())) {
                    i3 = stateCounter + 21;
                    stateIndex = i3 % 128;
                    int i4 = i3 % 2;
                    break;
                }
                classIndex = -1;
                break;
            case 832039888:
                if (className.equals(xorDecodeWithKey("",
                        TextUtils.indexOf("", "", 0, 0) + 1).intern())) {
                    classIndex = 16;
                    break;
                }
                classIndex = -1;
                break;
            case 906946425:
                {
                    // Thread priorities span -20 to 19, so priority + 20 is at most 39 and >> 6
                    // gives 0. The key is therefore 1.
                    if ((className.equals(xorDecodeWithKey("",
                            (Process.getThreadPriority(0) + 20 >> 6) + 1).intern()) ? 68 : 54) != 68) {
                        classIndex = -1;
                        break;
                    }
                    int i4 = stateIndex + 85;
                    stateCounter = i4 % 128;
                    int i5 = i4 % 2;
                    classIndex = 15;
                    break;
                }
            case 1317517621:
                if (className.equals(xorDecodeWithMask("",
                        Process.getGidForName("") + 19070).intern())) {
                    // Parity again chooses the slot. With stateCounter at 0, 0 + 101 = 101 is odd,
                    // so slot 24 maps to TJSplitWebView.
                    int i4 = stateCounter + 101;
                    stateIndex = i4 % 128;
                    if (i4 % 2 == 0) {
                        classIndex = 29;
                        break;
                    }
                    classIndex = 24;
                    break;
                }
                classIndex = -1;
                break;
            case 1504750787:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // classIndex still holds its default 1 here. A mismatch drops it to 0, which
                    // the next test turns into -1, while a match keeps 1 and becomes slot 11
                    // (TJWebView).
                    if (!className.equals(xorDecodeWithMask("",
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 15120)
                            .intern())) {
                        classIndex = 0;
                    }
                    if (classIndex != 0) {
                        classIndex = 11;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 1519750415:
                if (className.equals(xorDecodeWithMask("",
                        Process.getGidForName("") + 46688).intern())) {
                    classIndex = 21;
                    break;
                }
                classIndex = -1;
                break;
            case 1815593736:
                if (className.equals(xorDecodeWithKey("",
                        1 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    classIndex = 7;
                    break;
                }
                classIndex = -1;
                break;
            case 1891461874:
                if (className.equals(xorDecodeWithKey("",
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1).intern())) {
                    int i4 = stateIndex + 73;
                    stateCounter = i4 % 128;
                    int i5 = i4 % 2;
                    classIndex = 17;
                    break;
                }
                classIndex = -1;
                break;
            case 2041573826:
                if (className.equals(xorDecodeWithKey("",
                        1 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                    int i4 = stateCounter + 61;
                    stateIndex = i4 % 128;
                    int i5 = i4 % 2;
                    classIndex = 3;
                    break;
                }
                classIndex = -1;
                break;
            default:
                classIndex = -1;
                break;
        }
        // Second stage. Several slot pairs share a class (0/1, 2/3, 5/6, 7/8, 9/10, 11/12, 24/25),
        // so different keys can name the same Tapjoy type. Any slot not listed, including -1,
        // returns null.
        switch (classIndex) {
            case 0:
            case 1:
                return TJAdUnitActivity.class;
            case 2:
            case 3:
                return TJContentActivity.class;
            case 4:
                return TJPlacementData.class;
            case 5:
            case 6:
                return ActionHandler.class;
            case 7:
            case 8:
                return Browser.class;
            case 9:
            case 10:
                return MraidView.class;
            case 11:
            case 12:
                return TJWebView.class;
            case 13:
                return TJAdUnit.class;
            case 14:
                return TJPlacementListener.class;
            case 15:
                return TJVideoListener.class;
            case 16:
                return TJAdUnit.TJAdUnitWebViewListener.class;
            case 17:
                return TJAdUnit.TJAdUnitVideoListener.class;
            case 18:
                return TJPlacementVideoListener.class;
            case 19:
                return TJAdUnitJSBridge.class;
            case 20:
                return TJCurrency.class;
            case 21:
                return TJPlacement.class;
            case 22:
                return TJActionRequest.class;
            case 23:
                return TJAwardCurrencyListener.class;
            case 24:
            case 25:
                return TJSplitWebView.class;
            default:
                return null;
        }
    }

    /**
     * Returns the string from Tapjoy.getVersion. Around the call it sets stateIndex from
     * stateCounter + 45, then stateCounter from stateIndex + 89. With both counters at their start
     * values, 45 and then 134 are produced.
     */
    @Override
    public final String getVersion() {
        int i = stateCounter + 45;
        stateIndex = i % 128;
        int i2 = i % 2;
        String version = Tapjoy.getVersion();
        int i3 = stateIndex + 89;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return version;
        }
        throw null;
    }

    /**
     * Builds a new HashMap on every call, so changing the returned map does not affect later
     * calls. Each Invoker reads its arguments by position from the list, casts them to the
     * expected Tapjoy type and forwards them to one static wrapper. A list that is too short
     * throws IndexOutOfBoundsException, and a wrongly typed element throws ClassCastException.
     */
    @Override
    public final Map<String, AdUnit2.Invoker> getFunctionMap() {
        HashMap<String, AdUnit2.Invoker> hashMap = new HashMap<>();
        // Keys are interned decoded strings. If two keys decoded to equal text, the later put
        // would replace the earlier Invoker.
        hashMap.put(xorDecodeWithMask("", 12227 - TextUtils.indexOf("", "")).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return PlacementBridge.getPlacementNameFromData((TJPlacementData) list.get(0));
            }
        });
        // Gravity.getAbsoluteGravity(0, 0) is 0, so this mask is 54767.
        hashMap.put(xorDecodeWithMask("", 54767 - Gravity.getAbsoluteGravity(0, 0)).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return PlacementBridge.getPlacementUrl((TJPlacementData) list.get(0));
            }
        });
        hashMap.put(xorDecodeWithMask("", AndroidCharacter.getMirror('0') + 44515).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return PlacementBridge.getHttpResponseBody((TJPlacementData) list.get(0));
            }
        });
        long elapsedCpuTime = Process.getElapsedCpuTime();
        hashMap.put(xorDecodeWithMask("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1092).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return PlacementBridge.getPlacementName((TJPlacement) list.get(0));
            }
        });
        // getKeyRepeatDelay is far below 65536 ms, so >> 16 gives 0 and the key is 1.
        hashMap.put(xorDecodeWithKey("", 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return PlacementBridge.getPlacementListener((TJPlacement) list.get(0));
            }
        });
        hashMap.put(xorDecodeWithMask("", 57973 - KeyEvent.normalizeMetaState(0)).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return PlacementBridge.getPlacementVideoListener((TJPlacement) list.get(0));
            }
        });
        // The only setter entry. It takes the placement at index 0 and the video listener at index
        // 1, and returns null because there is no result.
        hashMap.put(xorDecodeWithKey("", 1 - (Process.getThreadPriority(0) + 20 >> 6)).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                PlacementBridge.setPlacementVideoListener((TJPlacement) list.get(0), (TJPlacementVideoListener) list.get(1));
                return null;
            }
        });
        // This entry expects a TJSplitWebView rather than a placement at index 0.
        hashMap.put(xorDecodeWithMask("", Gravity.getAbsoluteGravity(0, 0) + 11519).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return PlacementBridge.getSplitWebViewLastUrl((TJSplitWebView) list.get(0));
            }
        });
        // Counter update only; it does not change the map's contents.
        int i = stateIndex + 99;
        stateCounter = i % 128;
        int i2 = i % 2;
        return hashMap;
    }

    // Decodes a string with a position-dependent XOR against the given mask.
    private static String xorDecodeWithMask(String cipher, int mask) {
        // A null cipher leaves the array null, so reading its length below throws
        // NullPointerException.
        char[] tempCipherArray = (char[]) (cipher != null ? cipher.toCharArray() : cipher);
        // The loop index and mask live in the static SyncState fields, so the lock stops
        // concurrent callers from overwriting each other's loop state.
        synchronized (SyncState.LOCK) {
            SyncState.pendingCount = mask;
            char[] decodedArray = new char[tempCipherArray.length];
            SyncState.activeCount = 0;
            while (SyncState.activeCount < tempCipherArray.length) {
                // Character k becomes decodeMask ^ c ^ (k * mask), cut to 16 bits. With mask
                // 49853, for example, character 2 is XORed with 99706, whose low 16 bits are
                // 34170.
                decodedArray[SyncState.activeCount] = (char) (decodeMask ^ (tempCipherArray[SyncState.activeCount] ^ (SyncState.activeCount * SyncState.pendingCount)));
                SyncState.activeCount++;
            }
            return new String(decodedArray);
        }
    }

    // Decodes a string whose first four characters serve as the key.
    private static String xorDecodeWithKey(String cipher, int key) {
        // As in xorDecodeWithMask, a null cipher makes the array null, and the code that follows
        // relies on a non-null array.
        char[] tempCipherArray = (char[]) (cipher != null ? cipher.toCharArray() : cipher);
        synchronized (StringDecoder.LOCK) {
            // transform receives the seed, the characters and the key. The loop below then
            // rewrites every character from index 4 onward using the first four transformed
            // characters.
            char[] decodedArray = StringDecoder.transform(decodeSeed, tempCipherArray, key);
            StringDecoder.position = 4;
            while (StringDecoder.position < decodedArray.length) {
                StringDecoder.shift = StringDecoder.position - 4;
                // For position p, the character is XORed with the character at p % 4 and with (p -
                // 4) * decodeSeed. For example, p = 6 uses index 2 and twice the seed, and the
                // cast keeps the low 16 bits.
                decodedArray[StringDecoder.position] = (char) (decodedArray[StringDecoder.position] ^ (decodedArray[StringDecoder.position % 4] ^ (StringDecoder.shift * decodeSeed)));
                StringDecoder.position++;
            }
            // The first four characters are only key material and are dropped. If the array is
            // shorter than four, this String constructor throws IndexOutOfBoundsException.
            return new String(decodedArray, 4, decodedArray.length - 4);
        }
    }

    /**
     * Function-map entry that returns the placement name held in TJPlacementData through
     * getPlacementNameData. It sets stateCounter from stateIndex + 17 and picks its branch on the
     * parity of that sum.
     */
    public static String getPlacementNameFromData(TJPlacementData data) {
        int i = stateIndex + 17;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            return getPlacementNameData(data);
        }
        getPlacementNameData(data);
        throw null;
    }

    /**
     * Function-map entry that returns the URL from TJPlacementData through getUrl. It sets
     * stateIndex from stateCounter + 59 and branches on that parity.
     */
    public static String getPlacementUrl(TJPlacementData data) {
        int i = stateCounter + 59;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            return getUrl(data);
        }
        getUrl(data);
        throw null;
    }

    /**
     * Function-map entry that returns the HTTP response body stored in TJPlacementData through
     * getHttpResponse. The counters advance twice, first by 123 and then by 93.
     */
    public static String getHttpResponseBody(TJPlacementData data) {
        int i = stateIndex + 123;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            String httpResponse = getHttpResponse(data);
            int i2 = stateCounter + 93;
            stateIndex = i2 % 128;
            if (i2 % 2 != 0) {
                return httpResponse;
            }
            throw null;
        }
        getHttpResponse(data);
        throw null;
    }

    /**
     * Returns the placement's name through getName, advancing stateCounter twice around the call.
     */
    public static String getPlacementName(TJPlacement placement) {
        int i = stateIndex + 25;
        stateCounter = i % 128;
        int i2 = i % 2;
        String name = getName(placement);
        int i3 = stateIndex + 17;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        return name;
    }

    /**
     * Returns the last URL recorded by a TJSplitWebView through getLastUrl. It sets stateIndex
     * from stateCounter + 9 before reading.
     */
    public static String getSplitWebViewLastUrl(TJSplitWebView view) {
        int i = stateCounter + 9;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            String lastUrl = getLastUrl(view);
            int i2 = stateCounter + 107;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
            return lastUrl;
        }
        getLastUrl(view);
        throw null;
    }

    /**
     * Returns the TJPlacementListener currently set on the placement through getListener. It sets
     * stateIndex from stateCounter + 31 and branches on that parity.
     */
    public static TJPlacementListener getPlacementListener(TJPlacement placement) {
        int i = stateCounter + 31;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            TJPlacementListener listener = getListener(placement);
            int i2 = stateCounter + 3;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
            return listener;
        }
        getListener(placement);
        throw null;
    }

    /**
     * Returns the video listener attached to the placement through getVideoListener, with counter
     * updates before and after the call.
     */
    public static TJPlacementVideoListener getPlacementVideoListener(TJPlacement placement) {
        int i = stateIndex + 69;
        stateCounter = i % 128;
        int i2 = i % 2;
        TJPlacementVideoListener videoListener = getVideoListener(placement);
        int i3 = stateCounter + 13;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return videoListener;
    }

    /**
     * Attaches the given video listener to the placement through setVideoListener. The only
     * effects visible here are that call and two counter updates.
     */
    public static void setPlacementVideoListener(TJPlacement placement, TJPlacementVideoListener listener) {
        int i = stateCounter + 93;
        stateIndex = i % 128;
        int i2 = i % 2;
        setVideoListener(placement, listener);
        int i3 = stateCounter + 105;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Reads TJPlacementData.getPlacementName. A null data argument throws NullPointerException at
     * the call.
     */
    private static String getPlacementNameData(TJPlacementData data) {
        int i = stateCounter + 105;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            return data.getPlacementName();
        }
        data.getPlacementName();
        throw null;
    }

    /**
     * Reads TJPlacementData.getUrl between two counter updates and returns it unchanged.
     */
    private static String getUrl(TJPlacementData data) {
        int i = stateCounter + 9;
        stateIndex = i % 128;
        int i2 = i % 2;
        String url = data.getUrl();
        int i3 = stateIndex + 71;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        return url;
    }

    /**
     * Reads TJPlacement.getListener. A null placement throws NullPointerException before the
     * counters are touched a second time.
     */
    private static TJPlacementListener getListener(TJPlacement placement) {
        int i = stateIndex + 79;
        stateCounter = i % 128;
        int i2 = i % 2;
        TJPlacementListener listener = placement.getListener();
        int i3 = stateCounter + 3;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return listener;
        }
        throw null;
    }

    /**
     * Reads TJSplitWebView.getLastUrl after setting stateCounter from stateIndex + 103.
     */
    private static String getLastUrl(TJSplitWebView view) {
        int i = stateIndex + 103;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            String lastUrl = view.getLastUrl();
            int i2 = stateIndex + 81;
            stateCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 10 / 0;
                return lastUrl;
            }
            return lastUrl;
        }
        view.getLastUrl();
        throw null;
    }

    /**
     * Reads TJPlacement.getName. The parity of stateCounter + 87 is captured before the read.
     */
    private static String getName(TJPlacement placement) {
        int i = stateCounter + 87;
        stateIndex = i % 128;
        int i2 = i % 2 == 0 ? 0 : 1;
        String name = placement.getName();
        if (i2 != 1) {
            int i3 = 86 / 0;
        }
        return name;
    }

    /**
     * Calls TJPlacement.setVideoListener. A null placement throws NullPointerException, while how
     * a null listener is handled is up to Tapjoy.
     */
    private static void setVideoListener(TJPlacement placement, TJPlacementVideoListener listener) {
        int i = stateIndex + 49;
        stateCounter = i % 128;
        int i2 = i % 2;
        placement.setVideoListener(listener);
        int i3 = stateCounter + 69;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Reads TJPlacementData.getHttpResponse and returns it unchanged. Both counter updates here
     * derive from stateCounter.
     */
    private static String getHttpResponse(TJPlacementData data) {
        int i = stateCounter + 113;
        stateIndex = i % 128;
        int i2 = i % 2;
        String httpResponse = data.getHttpResponse();
        int i3 = stateCounter + 47;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return httpResponse;
    }

    /**
     * Reads TJPlacement.getVideoListener. The parity of stateIndex + 51 is captured before the
     * read.
     */
    private static TJPlacementVideoListener getVideoListener(TJPlacement placement) {
        int i = stateIndex + 51;
        stateCounter = i % 128;
        int i2 = i % 2 != 0 ? 1 : 0;
        TJPlacementVideoListener videoListener = placement.getVideoListener();
        if (i2 == 1) {
            int i3 = 43 / 0;
        }
        return videoListener;
    }

}
