/*
 * Exposes Android view, WebView and MediaPlayer hooks as entry points that take their inputs as a
 * positional argument list and read each input with get by index. Handler factories read a
 * RuleEntry and saved parameters and return a callback. When the platform fires the callback, the
 * RuleEntry runs with the callback itself, its wrapper and the event values first, followed by the
 * saved parameters, all assembled by buildArgs. Attach methods install such a callback through
 * TouchBinder, either directly or inside a CxClosure wrapper, chosen by an optional Boolean flag
 * in the list. Almost every method advances the two static counters eventFlags and branchFlags,
 * each set from the other plus a constant modulo 128. In several methods the counter's parity
 * chooses which list index is read. Three private decoders turn encoded text into the literals
 * used for log messages and event names.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WebViewBridge extends ArgumentBase {

    // Rolling state shared by all members; its parity picks between alternate branches.
    private static int eventFlags = 1;
    /**
     * Starts at 0 while eventFlags starts at 1, so the first call in the process sees fixed
     * parities. For example, attachPlayerListener computes 0 + 15 = 15 and stores 15 in
     * eventFlags.
     */
    private static int branchFlags;

    // Key words and seed for the string decoders below.
    private static char keyWord3 = '\u5d02';
    private static char keyWord2 = '\u6ad4';
    private static char keyWord0 = '\u13bb';
    private static char keyWord1 = '\ub312';
    private static long cipherSeed = 3884979121716318062L;

    /**
     * Expects a MediaPlayer at index 0, an OnInfoCallback at index 1 and an optional Boolean at
     * index 2. With the flag true, the callback is attached unchanged. When the flag is false or
     * missing, it is first wrapped in CxClosure9. The method always returns null, so callers only
     * get the side effect.
     */
    public final Object attachPlayerListener(List<Object> mediaPlayerCallbackCallable) {
        int i = branchFlags + 15;
        eventFlags = i % 128;
        int i1 = i % 2;
        MediaPlayer mediaPlayer = get(mediaPlayerCallbackCallable, 0, MediaPlayer.class);
        OnInfoWrapper.OnInfoCallback onInfoCallback = get(mediaPlayerCallbackCallable, 1, OnInfoWrapper.OnInfoCallback.class);
        boolean isLegacy = false;
        // hasBooleanFlag yields false when the list has no index 2, so a two-element list takes
        // the wrapping branch.
        if (hasBooleanFlag(mediaPlayerCallbackCallable, 2)) isLegacy = true;

        if (isLegacy) {
            int i2 = branchFlags + 21;
            eventFlags = i2 % 128;
            int i3 = i2 % 2;
            TouchBinder.attach(mediaPlayer, onInfoCallback);
        } else {
            TouchBinder.attach(mediaPlayer, new CxClosure9(onInfoCallback));
        }
        return null;
    }

    // Block decoder: 16 rounds over each pair of chars, then keeps the first keyByte chars.
    private static String decryptText(String encoded, int keyByte) {
        // A null input leaves chars null, and reading chars.length inside the lock then fails.
        // Callers must pass non-null text.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The lock serialises use of the shared BlockDecodeState.position cursor. Without it, two
        // threads decoding at once would move each other's read position.
        synchronized (BlockDecodeState.lock) {
            char[] result = new char[chars.length];
            BlockDecodeState.position = 0;
            char[] block = new char[2];
            while (true) {
                int pos = BlockDecodeState.position;
                if (pos >= chars.length) {
                    // Only the first keyByte decoded chars are returned, so keyByte must not
                    // exceed the decoded length. Callers pass the expected plaintext length here.
                    return new String(result, 0, keyByte);
                }
                block[0] = chars[pos];
                pos++;
                // Reads the char after the first of each pair, so the input length must be even.
                // An odd length runs past the array on the last pair.
                block[1] = chars[pos];
                int sum = 58224;
                // Each of the 16 rounds subtracts a keyed mix of the first char from the second,
                // then a keyed mix of the new second char from the first. The running sum drops by
                // a fixed step each round. All arithmetic wraps within 16-bit chars because the
                // compound assignment narrows back to char.
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + keyWord0 ^ (block[0] >>> 5) + keyWord1;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + keyWord2 ^ (block[1] >>> 5) + keyWord3;
                    sum -= 40503;
                }
                int index = BlockDecodeState.position;
                result[index] = block[0];
                result[index + 1] = block[1];
                // Moves the shared cursor forward by one pair. The loop ends only when this cursor
                // reaches the input length.
                BlockDecodeState.position = index + 2;
            }
        }
    }

    /**
     * Reads the WebView at index 0 when eventFlags + 23 is even, otherwise at index 1. It then
     * opens a ViewSession for that view under a decoded, interned name. The decode length comes
     * from the platform's maximum drawing cache size, shifted right by 24 and subtracted from 9 on
     * the even branch. With the initial eventFlags of 1, the sum is 24 and the even branch is
     * taken.
     */
    public static ViewSession attachJsBridge(List<Object> args) {
        int i = eventFlags + 23;
        branchFlags = i % 128;
        WebView webView;
        int length;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            webView = get(args, 0, WebView.class);
            length = 9 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        } else {
            webView = get(args, 1, WebView.class);
            length = 2 >> ViewConfiguration.getMaximumDrawingCacheSize() / 20;
        }
        ViewSession session = ViewSession.create(webView, decryptText("", length).intern());
        int i2 = branchFlags + 99;
        eventFlags = i2 % 128;
        int i3 = i2 % 2;
        return session;
    }

    /**
     * Builds a fresh list with additionalArgs first, then every element of extraArgs. For example,
     * leading [cb, wrapper, player] and saved [a, b] give [cb, wrapper, player, a, b]. A null
     * extraArgs yields just the leading values, and the caller's list is never modified.
     */
    private static List<Object> prependArgs(List<Object> extraArgs, Object... additionalArgs) {
        ArrayList<Object> allArgs = new ArrayList<>(Arrays.asList(additionalArgs));
        if (null != extraArgs) {
            int i = eventFlags + 55;
            branchFlags = i % 128;
            int i1 = i % 2 != 0 ? 63 : 17;
            allArgs.addAll(extraArgs);
            if (i1 == 63) {
                throw null;
            }
        }
        int i = branchFlags + 109;
        eventFlags = i % 128;
        int i1 = i % 2;
        return allArgs;
    }

    /**
     * Removes the EventData at index 0 from the process-wide FrameDispatcher listener set. It is
     * the counterpart of registerEvent and returns null.
     */
    public static Object unregisterEvent(List<Object> eventDataCallable) {
        int i = branchFlags + 85;
        eventFlags = i % 128;
        if (i % 2 == 0) {
        }
        EventData eventData = get(eventDataCallable, 0, EventData.class);
        FrameDispatcher.getInstance().removeListener(eventData);
        return null;
    }

    /**
     * Returns an OnInfoCallback bound to the RuleEntry at index 0 and the saved parameters at
     * index 1. If reading either argument throws, the error is logged and null is returned instead
     * of a callback. For this message the decoded length is 40, because Color.green(0) is 0.
     */
    public final Object createViewHandler(final Context2 methodContext, List<Object> callableData, final CallbackHandle callback) {
        OnInfoWrapper.OnInfoCallback handler;
        try {
            final RuleEntry ruleEntry = get(callableData, 0, RuleEntry.class);
            final List<Object> savedParameters = get(callableData, 1);
            handler = new OnInfoWrapper.OnInfoCallback() {
                @Override
                public boolean onInfo2(OnInfoWrapper wrapper, MediaPlayer mediaPlayer, int what, int extra) {
                    // Runs the rule on every info event with [this callback, wrapper, player,
                    // what, extra] followed by the saved parameters. The rule's result, read as a
                    // boolean, becomes the callback's return value. Exceptions raised here are not
                    // caught by the surrounding try, because that try only covers construction.
                    return ruleEntry.execute(callback, methodContext,
                            WebViewBridge.buildArgs(savedParameters, new Object[]{this, wrapper, mediaPlayer, Integer.valueOf(what), Integer.valueOf(extra)}))
                            .asBoolean();
                }
            };
        } catch (Exception e) {
            SdkLogger.logError(methodContext.getLogTag(), decryptText("", 40 - Color.green(0)).intern(), e);
            return null;
        }
        int i1 = eventFlags + 7;
        branchFlags = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) == 0) {
            return handler;
        }
        throw null;
    }

    /**
     * Expects a MediaPlayer at index 0 and a PreparedCallback at index 1. When branchFlags + 45 is
     * even, the direct-attach flag is read from index 5; when it is odd, it is read from index 2.
     * If the chosen flag is true, the callback is attached as is and the method returns. Otherwise
     * control falls through, and the callback is wrapped in CxClosure5 before attaching.
     */
    public final Object bindErrorListener(List<Object> mediaPlayerCallbackCallable) {
        int i = branchFlags + 45;
        eventFlags = i % 128;
        int i1 = i % 2 == 0 ? 12 : 61;
        MediaPlayer target;
        PreparedWrapper.PreparedCallback errorCallback;
        if (i1 != 61) {
            target = get(mediaPlayerCallbackCallable, 0, MediaPlayer.class);
            errorCallback = get(mediaPlayerCallbackCallable, 1, PreparedWrapper.PreparedCallback.class);
            if (hasBooleanFlag(mediaPlayerCallbackCallable, 5)) {
                TouchBinder.attach(target, errorCallback);
                return null;
            }
        } else {
            target = get(mediaPlayerCallbackCallable, 0, MediaPlayer.class);
            errorCallback = get(mediaPlayerCallbackCallable, 1, PreparedWrapper.PreparedCallback.class);
            // The double negation reduces to this: attach directly exactly when the Boolean at
            // index 2 is true.
            if ((!hasBooleanFlag(mediaPlayerCallbackCallable, 2) ? 1 : 0) != 1) {
                TouchBinder.attach(target, errorCallback);
                return null;
            }
        }
        TouchBinder.attach(target, new CxClosure5(errorCallback));
        int i3 = eventFlags + 91;
        branchFlags = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    /**
     * Calls reset on the ViewSession at index 0 and returns null. It does not release the session;
     * releaseInterface does that.
     */
    public static Object resetInterface(List<Object> jsInterfaceCallable) {
        int i = eventFlags + 73;
        branchFlags = i % 128;
        if (i % 2 != 0) {
        }
        get(jsInterfaceCallable, 0, ViewSession.class).reset();
        int i1 = branchFlags + 53;
        eventFlags = i1 % 128;
        int i2 = i1 % 2;
        return null;
    }

    /**
     * Builds a PreparedCallback from the RuleEntry at index 0 and the saved parameters at index 1.
     * The failure log message decodes to length 44, which is Color.green(0) + 44.
     */
    public final Object createMediaHandler(final Context2 methodContext, List<Object> callableData, final CallbackHandle callback) {
        PreparedWrapper.PreparedCallback handler;
        try {
            final RuleEntry ruleEntry = get(callableData, 0, RuleEntry.class);
            final List<Object> savedParameters = get(callableData, 1);
            handler = new PreparedWrapper.PreparedCallback() {
                @Override
                public void onPrepared2(PreparedWrapper wrapper, MediaPlayer mediaPlayer) {
                    // The rule's result is ignored, since onPrepared2 returns nothing. The
                    // arguments are [this, wrapper, player] followed by the saved parameters.
                    ruleEntry.execute(callback, methodContext, WebViewBridge.buildArgs(savedParameters, new Object[]{this, wrapper, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            SdkLogger.logError(methodContext.getLogTag(), decryptText("", Color.green(0) + 44).intern(), e);
            return null;
        }
        int i = branchFlags + 113;
        eventFlags = i % 128;
        if ((i % 2 == 0 ? 97 : 15) != 15) {
            int i1 = 18 / 0;
            return handler;
        }
        return handler;
    }

    // XOR decoder: strips a 4-char header and mixes each char with the header and the seed.
    private static String unpack(String aCodeFragment, int nIndex) {
        char[] chars = aCodeFragment != null ? aCodeFragment.toCharArray() : null;
        synchronized (XorDecodeState.lock) {
            char[] result = XorDecodeState.prepare(cipherSeed, chars, nIndex);
            // Decoding starts after the four-char header. Those four chars stay unchanged so they
            // can serve as the repeating key.
            XorDecodeState.position = 4;
            while (true) {
                int pos = XorDecodeState.position;
                if (pos >= result.length) {
                    return new String(result, 4, result.length - 4);
                }
                pos -= 4;
                XorDecodeState.offset = pos;
                int current = XorDecodeState.position;
                // Worked case: at position 5 the offset is 1, so the char is XORed with header
                // char result[1] and with the low 16 bits of cipherSeed × 1. At position 8 it uses
                // result[0] and cipherSeed × 4. The long product is narrowed to char, so only its
                // low 16 bits count.
                result[current] = (char) (int) (result[current] ^ result[current % 4] ^ XorDecodeState.offset * cipherSeed);
                XorDecodeState.position++;
            }
        }
    }

    /**
     * Adds an EventData to the FrameDispatcher singleton. It reads index 0 when branchFlags + 1 is
     * odd and index 1 when it is even. From the initial branchFlags of 0, the sum is 1, so index 0
     * is read.
     */
    public static Object registerEvent(List<Object> eventDataCallable) {
        int i = branchFlags + 1;
        eventFlags = i % 128;
        EventData eventData;
        if ((i % 2 == 0 ? 92 : 63) != 92)
            eventData = get(eventDataCallable, 0, EventData.class);
        else
            eventData = get(eventDataCallable, 1, EventData.class);

        FrameDispatcher.getInstance().addListener(eventData);
        return null;
    }

    /**
     * Creates a dynamic proxy implementing the Class at index 0 over the object at index 1. On odd
     * parity, index 0 is read for both the class and the object. The optional Boolean at index 2
     * decides whether the forwarded arguments are nested one level deeper. The optional String at
     * index 3 becomes the event-name prefix; without it, the interface's simple name is used.
     * Every call on the proxy is turned into an event sent through the context's sender rather
     * than a direct call.
     */
    public final Object createReflectiveProxy(final Context2 methodContext, List<Object> reflectProxy) {
        int i = eventFlags + 1;
        branchFlags = i % 128;
        int i1 = i % 2;
        Class<?> interfaceType;
        Object nativeInstance;
        boolean includeContext = false;
        if (i1 != 0) {
            interfaceType = get(reflectProxy, 0, Class.class);
            nativeInstance = get(reflectProxy, 0, Object.class);
            // On this parity, includeContext is read only when the list has four or more elements.
            // On the other parity, three elements are enough.
            if (reflectProxy.size() <= 3) {
                int i2 = branchFlags + 47;
                eventFlags = i2 % 128;
                int i3 = i2 % 2;
            } else {
                includeContext = get(reflectProxy, 2, Boolean.class).booleanValue();
            }
        } else {
            interfaceType = get(reflectProxy, 0, Class.class);
            nativeInstance = get(reflectProxy, 1, Object.class);
            if ((reflectProxy.size() > 2 ? 70 : 43) == 43) {
                int i2 = branchFlags + 47;
                eventFlags = i2 % 128;
                int i3 = i2 % 2;
            } else {
                includeContext = get(reflectProxy, 2, Boolean.class).booleanValue();
            }
        }
        // A list of exactly three elements keeps the class's simple name as the prefix. For
        // example, a Class for a type named Listener gives the prefix Listener.
        String packageName = reflectProxy.size() > 3 ? get(reflectProxy, 3, String.class) : interfaceType.getSimpleName();

        // Copied into final locals so the anonymous handler below can capture them.
        final String finalPackageName = packageName;
        final boolean finalIncludeContext = includeContext;

        return ReflectionUtils.createProxy(interfaceType, nativeInstance, new ReflectionUtils.ReflectiveInvocationHandler() {
            // These are counters private to the handler, separate from the outer class's
            // eventFlags and branchFlags.
            private static int innerFlags = 1;
            private static int innerBranch;
            private static char[] charTable = {};

            // Rebuilds a string from a slice of the char table, then rotates, reverses and shifts it as requested.
            private static String decode(String cipherText, boolean reverse, int[] ciphers) {
                byte[] cArr = cipherText != null ? cipherText.getBytes(Charset.forName("")) : null;
                String decoded;
                synchronized (CharDecodeState.lock) {
                    int nCipherPos = ciphers[0];
                    int nKeyLen = ciphers[1];
                    int nOffset = ciphers[2];
                    int nCoder = ciphers[3];
                    char[] sCode = charTable;
                    char[] result = new char[nKeyLen];
                    System.arraycopy(sCode, nCipherPos, result, 0, nKeyLen);
                    if (cArr != null) {
                        char[] bits = new char[nKeyLen];
                        CharDecodeState.index = 0;
                        char cLast = '\0';
                        while (true) {
                            int pos = CharDecodeState.index;
                            if (pos >= nKeyLen) {
                                break;
                            }
                            // Each rebuilt char is twice the table char, plus the input byte when
                            // it equals 1, minus the previous rebuilt char. The chars therefore
                            // chain, and each depends on every char before it.
                            if (cArr[pos] == 1) {
                                bits[pos] = (char) ((result[pos] << 1) + 1 - cLast);
                            } else {
                                bits[pos] = (char) ((result[pos] << 1) - cLast);
                            }
                            cLast = bits[pos];
                            pos++;
                            CharDecodeState.index = pos;
                        }
                        result = bits;
                    }
                    if (nCoder > 0) {
                        char[] copy = new char[nKeyLen];
                        System.arraycopy(result, 0, copy, 0, nKeyLen);
                        // Rotates left by nCoder. With nKeyLen 5 and nCoder 2, "abcde" becomes
                        // "cdeab": the first two chars move to positions 3 and 4, and the last
                        // three move to positions 0 through 2.
                        int rest = nKeyLen - nCoder;
                        System.arraycopy(copy, 0, result, rest, nCoder);
                        System.arraycopy(copy, nCoder, result, 0, rest);
                    }
                    if (reverse) {
                        char[] reversed = new char[nKeyLen];
                        CharDecodeState.index = 0;
                        while (true) {
                            int pos = CharDecodeState.index;
                            if (pos >= nKeyLen) {
                                break;
                            }
                            // Mirrors the buffer, so "cdeab" becomes "baedc".
                            reversed[pos] = result[nKeyLen - pos - 1];
                            pos++;
                            CharDecodeState.index = pos;
                        }
                        result = reversed;
                    }
                    if (nOffset > 0) {
                        CharDecodeState.index = 0;
                        while (true) {
                            int pos = CharDecodeState.index;
                            if (pos >= nKeyLen) {
                                break;
                            }
                            // Reads the offset again from ciphers[2]. This is the same value as
                            // nOffset, which guards the loop.
                            result[pos] -= ciphers[2];
                            pos++;
                            CharDecodeState.index = pos;
                        }
                    }
                    decoded = new String(result);
                }
                return decoded;
            }

            @Override
            public final void invoke(Object proxy, Method method, Object[] javaParameters) {
                int i4 = innerBranch + 41;
                innerFlags = i4 % 128;
                int i5 = i4 % 2;
                if (null != method) {

                    try {
                        String jsFunctionName = new StringBuilder().append(finalPackageName)
                                .append(decode("", true, new int[]{0, 1, 0, 1}).intern()).append(method.getName())
                                .toString();
                        // The proxy object itself is cast to ResultHolder. The proxy produced by
                        // ReflectionUtils must therefore implement that type, or the cast throws
                        // and the catch below logs it.
                        ResultHolder result = (ResultHolder) proxy;
                        List parameterData;
                        if (null == javaParameters) {
                            // A no-argument interface call arrives with null parameters. An empty
                            // list keeps buildArgs working, and the proxy alone is sent.
                            parameterData = new ArrayList<>();
                            int i7 = innerFlags + 19;
                            innerBranch = i7 % 128;
                            int i8 = i7 % 2;
                        } else {
                            int i8 = innerBranch + 37;
                            innerFlags = i8 % 128;
                            if ((i8 % 2 == 0 ? 0 : 1) == 1) {
                                parameterData = Arrays.asList(javaParameters);
                            } else {
                                Arrays.asList(javaParameters);
                                throw null;
                            }
                            int i7 = innerBranch + 47;
                            innerFlags = i7 % 128;
                            int i9 = i7 % 2;
                        }

                        // The proxy goes first, so the receiver gets [proxy, arg0, arg1, …]. With
                        // includeContext set, the whole list becomes the single element of an
                        // outer list, giving [[proxy, arg0, …]].
                        List<Object> invokeParameter = WebViewBridge.buildArgs(parameterData, new Object[]{result});
                        ArrayList<Object> wrappedParameter = new ArrayList<>();
                        if (!finalIncludeContext) {
                            int i10 = innerFlags + 93;
                            innerBranch = i10 % 128;
                            int i11 = i10 % 2;
                        } else {
                            int i10 = innerBranch + 9;
                            innerFlags = i10 % 128;
                            int i11 = i10 % 2;
                            wrappedParameter.add(invokeParameter);
                            invokeParameter = wrappedParameter;
                        }

                        methodContext.getSender().sendEvent(jsFunctionName, invokeParameter);
                    } catch (Exception e) {
                        // Any failure while building or sending is logged with the method name and
                        // prefix, not rethrown. A proxy call therefore never propagates a send
                        // error to its caller.
                        SdkLogger.logError(methodContext.getLogTag(), new StringBuilder()
                                .append(decode("", false, new int[]{}).intern()).append(method.getName())
                                .append(decode("", false, new int[]{}).intern()).append(finalPackageName)
                                .append(decode("", false, new int[]{}).intern()).toString(), e);
                    }
                }

            }
        });
    }

    /**
     * Returns a TouchCallback bound to the RuleEntry at index 0 and the saved parameters at index
     * 1. The rule's boolean result is returned from handleTouch, so it decides what the touch
     * callback reports. The failure message uses unpack, not decryptText, with a length derived
     * from the process id.
     */
    public final Object createTouchHandler(final Context2 methodContext, List<Object> params, final CallbackHandle callback) {
        TouchListenerWrapper.TouchCallback handler;
        try {
            final RuleEntry ruleEntry = get(params, 0, RuleEntry.class);
            final List<Object> savedParameters = get(params, 1);
            handler = new TouchListenerWrapper.TouchCallback() {
                @Override
                public boolean handleTouch(TouchListenerWrapper wrapper, View view, MotionEvent event) {
                    return ruleEntry.execute(callback, methodContext, WebViewBridge.buildArgs(savedParameters, new Object[]{this, wrapper, view, event})).asBoolean();
                }
            };
        } catch (Exception e) {
            SdkLogger.logError(methodContext.getLogTag(), unpack("", android.os.Process.myPid() >> 22).intern(), e);
            return null;
        }
        int i = eventFlags + 101;
        branchFlags = i % 128;
        if ((i % 2 != 0 ? 43 : 56) != 43) {
            return handler;
        }
        throw null;
    }

    /**
     * Returns true only when the list has an element at offset and that element is Boolean true. A
     * list too short to reach offset yields false rather than an index error. The outcome also
     * depends on the parity of eventFlags + 15.
     */
    private static boolean hasBooleanFlag(List<Object> parameterData, int offset) {
        int testValue = eventFlags + 15;
        branchFlags = testValue % 128;
        if ((testValue % 2 != 0 ? 3 : 57) == 57) {
            // The size check comes first, so get is never asked for an index past the end.
            if ((parameterData.size() > offset ? 51 : 75) != 51
                    || (get(parameterData, offset, Boolean.class).booleanValue() ? 1 : 0) != 1) {
                int next = branchFlags + 107;
                eventFlags = next % 128;
                if (next % 2 != 0) {
                    return false;
                }
                throw null;
            }
            int next = branchFlags + 107;
            eventFlags = next % 128;
            if (next % 2 != 0) {
                return true;
            }
            throw null;
        }
        parameterData.size();
        throw null;
    }

    /**
     * Returns a CxClosure6 built from this bridge, the optional flag at index 2, the RuleEntry at
     * index 0, the callback, the context and the saved parameters at index 1. The log length is 31
     * plus the sign of the zoom controls timeout, so a positive timeout gives 32.
     */
    public final Object createLoadHandler(final Context2 methodContext, List<Object> params, final CallbackHandle callback) {
        CxClosure6 handler;
        try {
            final RuleEntry ruleEntry = get(params, 0, RuleEntry.class);
            final List<Object> extraParameters = get(params, 1);
            final boolean legacyMode = hasBooleanFlag(params, 2);
            handler = new CxClosure6(this, legacyMode, ruleEntry, callback, methodContext, extraParameters);
        } catch (Exception e) {
            String logTag = methodContext.getLogTag();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            SdkLogger.logError(logTag, decryptText("",
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 31).intern(), e);
            return null;
        }
        int i1 = eventFlags + 77;
        branchFlags = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 1) {
            return handler;
        }
        throw null;
    }

    /**
     * Returns the result stored in the ResultHolder at index 0, or null when that element is null.
     * This is how a caller collects what a proxy or handler left in the holder.
     */
    public static Object fetchHandlerResult(List<Object> resultHolderCallable) {
        ResultHolder resultHolder = get(resultHolderCallable, 0, ResultHolder.class);
        if (resultHolder == null) return null;
        int i = eventFlags + 53;
        branchFlags = i % 128;
        if ((i % 2 != 0 ? 78 : 67) != 78) {
            Object result = resultHolder.getResult();
            int i1 = eventFlags + 99;
            branchFlags = i1 % 128;
            int i2 = i1 % 2;
            return result;
        }
        resultHolder.getResult();
        throw null;
    }

    /**
     * Expects a View at index 0 and a ClickCallback at index 1. When the Boolean at index 2 is
     * true, the callback is attached directly; otherwise it is wrapped in CxClosure14 first. The
     * method returns null.
     */
    public final Object bindClickListener(List<Object> dataCallbackCallable) {
        View targetView = get(dataCallbackCallable, 0, View.class);
        ClickCallbackWrapper.ClickCallback dataCallback = get(dataCallbackCallable, 1, ClickCallbackWrapper.ClickCallback.class);
        boolean isLegacy = false;
        if (hasBooleanFlag(dataCallbackCallable, 2)) {
            isLegacy = true;
        }
        if (isLegacy) {
            int i = branchFlags + 49;
            eventFlags = i % 128;
            int i1 = i % 2;
            TouchBinder.attach(targetView, dataCallback);
            int i2 = branchFlags + 95;
            eventFlags = i2 % 128;
            int i3 = i2 % 2;
        } else {
            TouchBinder.attach(targetView, new CxClosure14(dataCallback));
        }
        return null;
    }

    /**
     * Delegates to ReflectionUtils.isValid for the object at index 0. Only the counters change
     * besides the returned value.
     */
    public static boolean isValidObject(List<Object> jsInterfaceCallable) {
        int i = eventFlags + 5;
        branchFlags = i % 128;
        int i1 = i % 2;
        boolean valid = ReflectionUtils.isValid(get(jsInterfaceCallable, 0, Object.class));
        int i2 = branchFlags + 121;
        eventFlags = i2 % 128;
        int i3 = i2 % 2;
        return valid;
    }

    /**
     * Packages the RuleEntry at index 0, the saved parameters at index 1 and the flag at index 2
     * into a CxClosure2 together with this bridge. On a read failure, it logs with a decoded
     * length of 37 and returns null.
     */
    public final Object createSimpleHandler(final Context2 methodContext, List<Object> params, final CallbackHandle callback) {
        CxClosure2 handler;
        try {
            final RuleEntry ruleEntry = get(params, 0, RuleEntry.class);
            final List<Object> savedParameters = get(params, 1);
            final boolean shouldWait = hasBooleanFlag(params, 2);
            handler = new CxClosure2(this, savedParameters, shouldWait, ruleEntry, callback, methodContext);
        } catch (Exception e) {
            SdkLogger.logError(methodContext.getLogTag(), decryptText("", Color.green(0) + 37).intern(), e);
            return null;
        }
        int i = eventFlags + 37;
        branchFlags = i % 128;
        int i1 = i % 2;
        return handler;
    }

    /**
     * Builds a ClickCallback that runs the rule with [this, wrapper, view] plus the extra data,
     * and ignores the rule's result. The log length is 34, because TextUtils.indexOf("", "")
     * returns 0 for an empty needle.
     */
    public final Object createClickHandler(final Context2 methodContext, List<Object> params, final CallbackHandle callback) {
        ClickCallbackWrapper.ClickCallback handler;
        try {
            final RuleEntry ruleEntry = get(params, 0, RuleEntry.class);
            final List<Object> extraData = get(params, 1);
            handler = new ClickCallbackWrapper.ClickCallback() {
                @Override
                public void handleClick(ClickCallbackWrapper wrapper, View view) {
                    ruleEntry.execute(callback, methodContext, WebViewBridge.buildArgs(extraData, new Object[]{this, wrapper, view}));
                }
            };
        } catch (Exception e) {
            SdkLogger.logError(methodContext.getLogTag(), decryptText("", TextUtils.indexOf("", "") + 34).intern(), e);
            return null;
        }
        int i = branchFlags + 123;
        eventFlags = i % 128;
        if ((i % 2 == 0 ? 65 : 75) != 65) {
            return handler;
        }
        throw null;
    }

    /**
     * Looks up the WebChromeClient currently associated with the WebView at index 0 through
     * WebViewInspector.
     */
    public static WebChromeClient createWebChromeClient(List<Object> javaParameters) {
        int i = eventFlags + 91;
        branchFlags = i % 128;
        int i1 = i % 2;
        WebChromeClient chromeClient = WebViewInspector.getChromeClient(get(javaParameters, 0, WebView.class));
        int i2 = branchFlags + 77;
        eventFlags = i2 % 128;
        int i3 = i2 % 2;
        return chromeClient;
    }

    /**
     * Calls release on the ViewSession at index 0, the counterpart of the session opened by
     * attachJsBridge.
     */
    public static Object releaseInterface(List<Object> jsInterfaceCallable) {
        int i = eventFlags + 15;
        branchFlags = i % 128;
        int i1 = i % 2;
        get(jsInterfaceCallable, 0, ViewSession.class).release();
        int i2 = branchFlags + 27;
        eventFlags = i2 % 128;
        if ((i2 % 2 == 0 ? 6 : 30) == 30) {
            return null;
        }
        throw null;
    }

    /**
     * Builds an OnCompletionCallback around the RuleEntry at index 0 and the saved parameters at
     * index 1. The log length is 46, because searching an empty range for '0' returns -1 and 47 -
     * 1 = 46.
     */
    public final Object createCompletionHandler(final Context2 methodContext, List<Object> completionParameters,
            final CallbackHandle callback) {
        OnCompletionWrapper.OnCompletionCallback handler;
        try {
            final RuleEntry ruleEntry = get(completionParameters, 0, RuleEntry.class);
            final List<Object> savedParameters = get(completionParameters, 1);
            handler = new OnCompletionWrapper.OnCompletionCallback() {
                @Override
                public void onCompletion2(OnCompletionWrapper wrapper, MediaPlayer mediaPlayer) {
                    ruleEntry.execute(callback, methodContext, WebViewBridge.buildArgs(savedParameters, new Object[]{this, wrapper, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            SdkLogger.logError(methodContext.getLogTag(), decryptText("", TextUtils.indexOf("", '0', 0, 0) + 47).intern(), e);
            return null;
        }
        int i = eventFlags + 45;
        branchFlags = i % 128;
        int i1 = i % 2;
        return handler;
    }

    /**
     * Gets a View.OnClickListener for the View at index 0 from TouchBinder.
     */
    public static View.OnClickListener createClickListener(List<Object> dataCallbackCallable) {
        int i = eventFlags + 13;
        branchFlags = i % 128;
        int i1 = i % 2;
        View.OnClickListener clickListener = TouchBinder.createClickListener(get(dataCallbackCallable, 0, View.class));
        int i2 = eventFlags + 15;
        branchFlags = i2 % 128;
        if ((i2 % 2 != 0 ? 31 : 64) == 64) {
            return clickListener;
        }
        throw null;
    }

    /**
     * Despite the name, this returns a SeekCompleteCallback that runs the rule with [this,
     * wrapper, player] plus the saved parameters. The log length is 48, because TextUtils.indexOf
     * with an empty needle returns the start index, which is 0.
     */
    public final Object createViewCallback(final Context2 methodContext, List<Object> callableData, final CallbackHandle callback) {
        SeekCompleteWrapper.SeekCompleteCallback handler;
        try {
            final RuleEntry ruleEntry = get(callableData, 0, RuleEntry.class);
            final List<Object> savedParameters = get(callableData, 1);
            handler = new SeekCompleteWrapper.SeekCompleteCallback() {
                @Override
                public void handleSeekComplete(SeekCompleteWrapper wrapper, MediaPlayer mediaPlayer) {
                    ruleEntry.execute(callback, methodContext, WebViewBridge.buildArgs(savedParameters, new Object[]{this, wrapper, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            SdkLogger.logError(methodContext.getLogTag(), decryptText("", 48 - TextUtils.indexOf("", "", 0, 0)).intern(), e);
            return null;
        }
        int i1 = branchFlags + 109;
        eventFlags = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) == 1) {
            return handler;
        }
        throw null;
    }

    /**
     * Looks up the WebViewClient of the WebView at index 0 through WebViewInspector. The counter
     * update is the only other effect.
     */
    public static WebViewClient createWebViewClient(List<Object> jsParameters) {
        int i = branchFlags + 45;
        eventFlags = i % 128;
        if (i % 2 == 0) {
        }
        return WebViewInspector.getWebViewClient(get(jsParameters, 0, WebView.class));
    }

    /**
     * Expects a MediaPlayer at index 0 and an OnCompletionCallback at index 1. The direct-attach
     * flag is read from index 2 when eventFlags + 23 is even and from index 3 when it is odd. A
     * false or missing flag leads to wrapping in CxClosure8 before attaching.
     */
    public final Object attachCompletionListener(List<Object> mediaPlayerCallbackCallable) {
        int i = eventFlags + 23;
        branchFlags = i % 128;
        MediaPlayer mediaPlayer;
        OnCompletionWrapper.OnCompletionCallback onCompletionCallback;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            mediaPlayer = get(mediaPlayerCallbackCallable, 0, MediaPlayer.class);
            onCompletionCallback = get(mediaPlayerCallbackCallable, 1, OnCompletionWrapper.OnCompletionCallback.class);
            if ((hasBooleanFlag(mediaPlayerCallbackCallable, 2) ? 6 : 32) == 6) {
                TouchBinder.attachCompletion(mediaPlayer, onCompletionCallback);
                return null;
            }
        } else {
            mediaPlayer = get(mediaPlayerCallbackCallable, 0, MediaPlayer.class);
            onCompletionCallback = get(mediaPlayerCallbackCallable, 1, OnCompletionWrapper.OnCompletionCallback.class);
            if (hasBooleanFlag(mediaPlayerCallbackCallable, 3)) {
                TouchBinder.attachCompletion(mediaPlayer, onCompletionCallback);
                return null;
            }
        }
        TouchBinder.attachCompletion(mediaPlayer, new CxClosure8(onCompletionCallback));
        int i1 = eventFlags + 47;
        branchFlags = i1 % 128;
        int i2 = i1 % 2;
        return null;
    }

    /**
     * Reads the View at index 1 when branchFlags + 113 is even and at index 0 when it is odd. It
     * returns the OnTouchListener TouchBinder creates for that view.
     */
    public static View.OnTouchListener createTouchListener(List<Object> viewCallable) {
        int i = branchFlags + 113;
        eventFlags = i % 128;
        View.OnTouchListener touchListener = TouchBinder.createTouchListener((i % 2 == 0 ? 23 : 29) != 29
                ? get(viewCallable, 1, View.class)
                : get(viewCallable, 0, View.class));
        int i1 = branchFlags + 13;
        eventFlags = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 0) {
            return touchListener;
        }
        throw null;
    }

    /**
     * Public entry used by the callbacks and the proxy handler to put event values in front of
     * saved parameters. It relies on prependArgs for the ordering and for handling a null saved
     * list.
     */
    public static List buildArgs(List savedParameters, Object[] leadingArgs) {
        int i = branchFlags + 35;
        eventFlags = i % 128;
        int i1 = i % 2;
        List<Object> allArgs = prependArgs(savedParameters, leadingArgs);
        int i2 = branchFlags + 11;
        eventFlags = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 1) {
            return allArgs;
        }
        throw null;
    }

    /**
     * Packages two RuleEntries at indices 0 and 1, the saved parameters at index 2 and the flag at
     * index 3 into a CxClosure4. The indices shift by one compared with the single-rule factories,
     * so callers must supply four positions. The log length is 42, since indexOf returns -1.
     */
    public final Object createDualHandler(final Context2 methodContext, List<Object> params, final CallbackHandle callback) {
        CxClosure4 handler;
        try {
            RuleEntry firstEntry = get(params, 0, RuleEntry.class);
            RuleEntry secondEntry = get(params, 1, RuleEntry.class);
            List<Object> savedParameters = get(params, 2);
            boolean flag = hasBooleanFlag(params, 3);
            handler = new CxClosure4(this, firstEntry, secondEntry, savedParameters, flag, callback, methodContext);
        } catch (Exception e) {
            SdkLogger.logError(methodContext.getLogTag(), decryptText("", TextUtils.indexOf("", '0', 0) + 43).intern(), e);
            return null;
        }
        int i = eventFlags + 101;
        branchFlags = i % 128;
        int i1 = i % 2;
        return handler;
    }

    /**
     * Builds the EventData listener passed to registerEvent. The optional list at index 1 is
     * copied into a new ArrayList, so later changes to the caller's list do not reach the
     * listener. A null RuleEntry at index 0 yields null instead of a listener.
     */
    public final EventData createEventListener(Context2 methodContext, List<Object> params, CallbackHandle callback) {
        RuleEntry ruleEntry = get(params, 0, RuleEntry.class);
        ArrayList<Object> extraArgs = new ArrayList<>();
        if (params.size() > 1) {
            int i = eventFlags + 49;
            branchFlags = i % 128;
            if (i % 2 != 0) {
            }
            extraArgs.addAll(get(params, 1, List.class));
        }
        if (ruleEntry != null) {
            CxClosure1 listener = new CxClosure1(extraArgs, ruleEntry, callback, methodContext);
            int i = eventFlags + 79;
            branchFlags = i % 128;
            if ((i % 2 != 0 ? 66 : 19) == 19) {
                return listener;
            }
            throw null;
        }
        return null;
    }

    /**
     * Expects a MediaPlayer at index 0 and a SeekCompleteCallback at index 1. When the Boolean at
     * index 2 is true, the callback is attached directly; otherwise it is wrapped in CxClosure3.
     * The method returns null.
     */
    public final Object attachSeekCompleteListener(List<Object> mediaPlayerCallbackCallable) {
        int i = branchFlags + 9;
        eventFlags = i % 128;
        int i1 = i % 2;
        MediaPlayer mediaPlayer = get(mediaPlayerCallbackCallable, 0, MediaPlayer.class);
        SeekCompleteWrapper.SeekCompleteCallback seekCallback = get(mediaPlayerCallbackCallable, 1, SeekCompleteWrapper.SeekCompleteCallback.class);
        if ((hasBooleanFlag(mediaPlayerCallbackCallable, 2) ? 0 : 1) != 1) {
            int i2 = eventFlags + 35;
            branchFlags = i2 % 128;
            int i3 = i2 % 2 != 0 ? 24 : 83;
            TouchBinder.attachSeekComplete(mediaPlayer, seekCallback);
            if (i3 == 24) {
                int i4 = 66 / 0;
            }
        } else {
            TouchBinder.attachSeekComplete(mediaPlayer, new CxClosure3(seekCallback));
        }
        return null;
    }

    /**
     * Reads the View at index 0 and the TouchCallback at index 1 when branchFlags + 13 is odd.
     * When it is even, the callback is read from index 0, the same slot as the view. A true flag
     * at index 2 attaches the callback directly; otherwise it is wrapped in CxClosure12.
     */
    public final Object attachTouchListener(List<Object> touchCallbackCallable) {
        int i = branchFlags + 13;
        eventFlags = i % 128;
        int i1 = i % 2;
        View view;
        TouchListenerWrapper.TouchCallback touchCallback;
        boolean direct;
        if (i1 == 0) {
            view = get(touchCallbackCallable, 0, View.class);
            touchCallback = get(touchCallbackCallable, 0, TouchListenerWrapper.TouchCallback.class);
            direct = hasBooleanFlag(touchCallbackCallable, 2);
        } else {
            view = get(touchCallbackCallable, 0, View.class);
            touchCallback = get(touchCallbackCallable, 1, TouchListenerWrapper.TouchCallback.class);
            direct = hasBooleanFlag(touchCallbackCallable, 2);
        }
        if (direct) {
            int i3 = branchFlags + 87;
            eventFlags = i3 % 128;
            if (i3 % 2 != 0) {
                TouchBinder.attach(view, touchCallback);
                return null;
            }
            TouchBinder.attach(view, touchCallback);
            throw null;
        }
        TouchBinder.attach(view, new CxClosure12(touchCallback));
        return null;
    }

}
