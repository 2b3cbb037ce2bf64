/*
 * Assembles a JSON object of session, configuration and device properties for an event, and every
 * key that buildDeviceInfo writes directly is produced at run time by one of two private string
 * decoders. The constructor stores a context, a Settings2 and a start time, and buildDeviceInfo
 * reads all three later. buildDeviceInfo starts from EventJsonBuilder.copyWithoutKey of the
 * caller's event, adds a session value and an optional token, and adds device, build and
 * configuration fields plus DeviceId and IntentHandler output only when launchedByUser is true.
 * The static counters dispatchIndex and dispatchState carry over between calls, and their parity
 * picks each method's branch.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEventSource {

    /**
     * Lookup grid for decodeDigraphs, read in rows of shuffleKey entries; a decoded pair character
     * is taken from position row * shuffleKey + column.
     */
    private static char[] alphabet = {};

    private Context context;

    private Settings2 appConfig;
    private long startTime;
    /**
     * Grid width used by decodeDigraphs: a character's quotient by this value is its row and the
     * remainder its column, so with 5 the character 23 sits at row 4, column 3.
     */
    private static char shuffleKey = (char) 5;
    /**
     * The seed, salt and mask fields are XORed into every character decodeXor produces; seed is a
     * long, so only its low 16 bits survive the cast back to char.
     */
    private static long seed = 2724909887274323979L;
    private static int salt = 0;
    /**
     * Each instance method adds a constant to one counter, stores the sum modulo 128 in the other
     * and branches on the sum's parity, so a call's path depends on which methods ran before it.
     */
    private static int dispatchState = 1;
    private static int dispatchIndex;
    private static char mask = 0;

    public BaseEventSource(Context context, Settings2 config, long sdkStartTime) {
        // The ConfigLoader built below is not stored, so only work done inside its constructor has
        // any effect.
        this.context = context;
        this.appConfig = config;
        this.startTime = sdkStartTime;
        new ConfigLoader(this.context);
    }

    /**
     * build device info json on top of a copy of the given event
     *
     * @param event            event params, may be null
     * @param lat              flag stored in the result
     * @param launchedByUser   whether the full device info is added
     * @param launchedInServer flag passed on to IntentHandler
     * @return device props
     * @throws JSONException if a value cannot be put
     */
    public JSONObject buildDeviceInfo(JSONObject event, boolean lat, boolean launchedByUser, boolean launchedInServer) throws JSONException {
        // On the first call dispatchIndex is 0, so flow is 29, odd, and the building branch runs;
        // dispatchState becomes 29, which getConfig reads next.
        int flow = dispatchIndex + 29;
        dispatchState = flow % 128;

        if (!(flow % 2 == 0)) {
            Context context = this.context;

            // A null event is replaced by an empty object so copyWithoutKey always receives a
            // non-null argument.
            if (event == null) {
                event = new JSONObject();
            }

            JSONObject adjustEventJson = EventJsonBuilder.copyWithoutKey(event);

            // The numeric decoder arguments below are built from platform calls wrapped in sign
            // comparisons, each yielding -1, 0 or 1 around a base value.
            adjustEventJson.put(decodeXor("", (char)(29 - Color.argb(0, 0, 0, 0)), "", ExpandableListView.getPackedPositionForGroup(0) < 0 ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : 1), "").intern(), this.appConfig.getSessionId());
            String token = this.appConfig.getToken();
            // TextUtils.isEmpty treats both null and the empty string as empty, so a missing token
            // leaves its key out instead of storing a null.
            if (!TextUtils.isEmpty((CharSequence)token)) {
                adjustEventJson.put(decodeDigraphs(4 + ((TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1))), (byte)(75 + ((ViewConfiguration.getZoomControlsTimeout() < 0 ? -1 : (ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : 1)))), "").intern(), token);
            }
            if (launchedByUser) {
                int innerFlow = dispatchIndex + 41;
                dispatchState = innerFlow % 128;

                // Both arms of the parity test check the same condition, so innerFlow only
                // advances dispatchState; a start time of zero or below leaves the key absent.
                if ((innerFlow % 2 == 0 ? this.startTime > 0 : this.startTime > 0)) {
                    adjustEventJson.put(decodeXor("", (char)(34394 - (SystemClock.elapsedRealtime() < 0 ? -1 : (SystemClock.elapsedRealtime() == 0 ? 0 : 1))), "", ViewConfiguration.getJumpTapTimeout() >> 16, "").intern(), this.startTime);
                }

                // Everything from here down is written only for user launches; otherwise the
                // result holds just the copied event, the session value and the optional token.
                adjustEventJson.put(decodeDigraphs(6 + MotionEvent.axisFromString(""), (byte)(92 + ExpandableListView.getPackedPositionType(0)), "").intern(), this.appConfig.isVerbose());
                adjustEventJson.put(decodeDigraphs(3 - View.resolveSizeAndState(0, 0, 0), (byte)(13 + KeyEvent.getDeadChar(0, 0)), "").intern(), this.appConfig.getDeviceIdType());
                adjustEventJson.put(decodeDigraphs(3 - Color.blue(0), (byte)(TextUtils.lastIndexOf("", '0', 0, 0) + 96), "").intern(), this.appConfig.getUserAgent());
                adjustEventJson.put(decodeDigraphs(2 - KeyEvent.keyCodeFromString(""), (byte)(17 + ((ViewConfiguration.getPressedStateDuration() >> 16))), "").intern(), this.appConfig.isEnabled());
                // getRawOffset gives milliseconds from UTC without daylight saving, and dividing
                // by 3,600,000.0 yields hours as a double: -18,000,000 becomes -5.0 and 19,800,000
                // becomes 5.5.
                adjustEventJson.put(decodeDigraphs(2 + View.combineMeasuredStates(0, 0), (byte)(46 - TextUtils.getCapsMode("", 0, 0)), "").intern(), Calendar.getInstance().getTimeZone().getRawOffset() / 3600000.0);
                adjustEventJson.put(decodeDigraphs(4 + ((SystemClock.elapsedRealtime() < 0 ? -1 : (SystemClock.elapsedRealtime() == 0 ? 0 : 1))), (byte)(12 - TextUtils.indexOf("", "", 0, 0)), "").intern(), IronSourceAdQuality.getSDKVersion());
                adjustEventJson.put(decodeXor("", (char)(53553 + ((SystemClock.currentThreadTimeMillis() < -1 ? -1 : (SystemClock.currentThreadTimeMillis() == -1 ? 0 : 1)))), "", 1638326238 - (KeyEvent.getMaxKeyCode() >> 16), "").intern(), DeviceId.getId());
                adjustEventJson.put(decodeXor("", (char)(42504 + TextUtils.indexOf("", "")), "", -214117336 - ((ViewConfiguration.getKeyRepeatDelay() >> 16)), "").intern(), Build.MODEL);
                adjustEventJson.put(decodeDigraphs(12 + ((ViewConfiguration.getScrollBarSize() >> 8)), (byte)(82 - ((ViewConfiguration.getWindowTouchSlop() >> 8))), "").intern(), Build.MANUFACTURER);
                // Both the key and the value of this entry come from decodeDigraphs.
                adjustEventJson.put(decodeDigraphs(9 - ((android.os.Process.getElapsedCpuTime() < 0 ? -1 : (android.os.Process.getElapsedCpuTime() == 0 ? 0 : 1))), (byte)(27 + Drawable.resolveOpacity(0, 0)), "").intern(), decodeDigraphs(8 - ((SystemClock.currentThreadTimeMillis() < -1 ? -1 : (SystemClock.currentThreadTimeMillis() == -1 ? 0 : 1))), (byte)(77 - ((ViewConfiguration.getLongPressTimeout() >> 16))), "").intern());
                adjustEventJson.put(decodeXor("", (char)(51418 - ((AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)))), "", ((ViewConfiguration.getGlobalActionKeyTimeout()) < 0 ? -1 : (((ViewConfiguration.getGlobalActionKeyTimeout()) == 0 ? 0 : 1))) - 241889734, "").intern(), IntentHandler.getAppInfo());
                // The helpers receive the same object after the direct puts, so a helper writing
                // an already used key can overwrite one of those entries.
                DeviceId.appendDeviceIds(context, adjustEventJson);
                IntentHandler.appendContextInfo(context, adjustEventJson);
                IntentHandler.appendLaunchInfo(context, adjustEventJson, launchedInServer);
                IntentHandler.appendSystemInfo(adjustEventJson);
                IntentHandler.appendEnvironmentInfo(adjustEventJson);
                // This put comes after the first five helpers, so it replaces any value they left
                // under the same key, while the two helpers after it can still replace it.
                adjustEventJson.put(decodeXor("", (char)(26249 - MotionEvent.axisFromString("")), "", TextUtils.getTrimmedLength(""), "").intern(), lat);
                IntentHandler.appendAppContextInfo(context, adjustEventJson);
                IntentHandler.appendExtraInfo(adjustEventJson);

                // A catch of every Exception guards parsing and trimming the extras, so an extras
                // string that fails to parse is logged and the object built so far is still
                // returned.
                try {
                    JSONObject extras = new JSONObject(this.appConfig.getExtras());
                    extras.remove(decodeDigraphs(13 + ((ViewConfiguration.getMaximumFlingVelocity() >> 16)), (byte)(73 - ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24))), "").intern());
                    // The extras object is attached only when at least one key remains after the
                    // decoded key is removed.
                    if (extras.length() > 0) {
                        adjustEventJson.putOpt(decodeXor("", (char)(52880 + MotionEvent.axisFromString("")), "", View.resolveSize(0, 0), "").intern(), extras);
                    }
                } catch (Exception ex) {
                    ImageLoader.logError(decodeDigraphs(25 + ((TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1))), (byte)(59 + ((AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)))), "").intern(), decodeXor("", (char)(-1 + ((SystemClock.elapsedRealtime() < 0 ? -1 : (SystemClock.elapsedRealtime() == 0 ? 0 : 1)))), "", Gravity.getAbsoluteGravity(0, 0), "").intern(), ex);
                }

                return adjustEventJson;
            }
            return adjustEventJson;
        } else {
            throw null;
        }
    }

    public final Settings2 getConfig() {
        Settings2 settings2;
        // From dispatchState 29 left by a first buildDeviceInfo call, flow is 150, even, so the
        // plain branch returns and dispatchIndex becomes 22; the next buildDeviceInfo computes 22
        // + 29 = 51, odd, and builds again.
        int flow = dispatchState + 121;
        dispatchIndex = flow % 128;

        if (flow % 2 == 0) {
            settings2 = this.appConfig;
        } else {
            settings2 = this.appConfig;
            // throws ArithmeticException on this path
            int trap = 31 / 0;
        }

        return settings2;
    }

    // Decodes a string with a seeded XOR keystream.
    private static String decodeXor(String seedString, char seedMask, String dataString, int keyShift, String keyString) {
        // The seed string forms a four-slot state whose first slot is XORed with seedMask, and the
        // key's third character is raised by keyShift. Step i puts (state[i % 4] * 32718 + key[(i
        // + 2) % 4]) % 65535 into state[(i + 3) % 4], sets key[(i + 3) % 4] to (old state[(i + 3)
        // % 4] * 32718 + key[(i + 2) % 4]) / 65535, and XORs the new slot with data character i
        // and the static fields. The output is exactly as long as the data string.
        char[] key;
        char[] data;
        char[] stackheapkey;

        if (keyString != null) {
            key = keyString.toCharArray();
        } else {
            key = null;
        }

        if (dataString != null) {
            data = dataString.toCharArray();
        } else {
            data = null;
        }

        if (seedString != null) {
            stackheapkey = seedString.toCharArray();
        } else {
            stackheapkey = null;
        }

        // CipherState.index and CipherState.current are static, so the lock keeps concurrent
        // decodes from sharing one loop counter.
        synchronized (CipherState.lock) {
            char[] decryptedData = data;
            char[] seedChars = stackheapkey.clone();
            char[] k = key.clone();

            seedChars[0] = (char) (seedMask ^ seedChars[0]);

            k[2] += (char) keyShift;

            int len = decryptedData.length;

            char[] buffer = new char[len];

            CipherState.index = 0;

            while (CipherState.index < len) {
                char modulo = (char) 65535;
                char loadFactor = (char) 32718;

                int keyIndex = CipherState.index % 4;
                int altIndex = (CipherState.index + 2) % 4;
                int bufferIndex = (CipherState.index + 3) % 4;

                char current = CipherState.current = (char) (((seedChars[keyIndex]) * loadFactor + k[altIndex]) % modulo);
                k[bufferIndex] = (char) (((seedChars[bufferIndex]) * loadFactor + k[altIndex]) / modulo);
                seedChars[bufferIndex] = current;

                int dataIndex = CipherState.index;
                // XORing with the long seed widens the expression to long; the char cast keeps
                // only its low 16 bits.
                buffer[dataIndex] = (char) (decryptedData[dataIndex] ^ seedChars[bufferIndex] ^ seed ^ salt ^ mask);

                CipherState.index = dataIndex + 1;
            }
            return new String(buffer);
        }
    }

    // Decodes a string stored as character pairs over the shuffled alphabet.
    private static String decodeDigraphs(int digraphCount, byte key, String encoded) {
        // The output has digraphCount characters, read from encoded indices 0 to digraphCount - 1,
        // so the encoded string must be at least that long. Characters go in pairs: an identical
        // pair is shifted back by key; otherwise each character splits into a row and column of
        // the shuffleKey-wide grid and the pair is looked up in alphabet by the rules below.
        char[] data;
        if (encoded != null) {
            data = encoded.toCharArray();
        } else {
            data = null;
        }
        String toReturn;

        // DecryptState holds the loop variables as static fields, and UrlBuilder's decoder uses
        // the same fields and lock, so decodes in both classes run one at a time.
        synchronized (DecryptState.lock) {
            char[] decodeDigraphsAlphabet_char_arr = alphabet;
            char key_char = shuffleKey;
            char[] digraphBuffer = new char[digraphCount];
            int pairLength = digraphCount;

            // if the length of data is odd, the last char is only shifted back by the key
            if (pairLength % 2 != 0) {
                // An odd count leaves one trailing character outside the pairs; it is decoded
                // first and the pair loop stops before it.
                pairLength--;
                digraphBuffer[pairLength] = (char) ((data[pairLength]) - key);
            }
            if (pairLength > 1) {
                DecryptState.length = 0;
                while (DecryptState.length < pairLength) {
                    DecryptState.delimiter = data[DecryptState.length];
                    DecryptState.separator = data[DecryptState.length + 1];
                    if (DecryptState.delimiter == DecryptState.separator) {
                        // identical pair: both characters are only shifted back by the key
                        digraphBuffer[DecryptState.length] = (char) ((DecryptState.delimiter) - key);
                        digraphBuffer[DecryptState.length + 1] = (char) ((DecryptState.separator) - key);
                    } else {
                        // it's not a double, so decrypt both characters
                        DecryptState.index = (int) ((DecryptState.delimiter) / key_char);
                        DecryptState.position = (int) ((DecryptState.delimiter) % key_char);
                        DecryptState.flags = (int) ((DecryptState.separator) / key_char);
                        DecryptState.depth = (int) ((DecryptState.separator) % key_char);

                        if (DecryptState.position == DecryptState.depth) {
                            // Same column: both rows step back one with wraparound, (row + width -
                            // 1) % width turning row 0 into width - 1; with width 5, 7 (row 1,
                            // column 2) and 12 (row 2, column 2) give positions 2 and 7.
                            DecryptState.index = (DecryptState.index + key_char - 1) % key_char;
                            DecryptState.flags = (DecryptState.flags + key_char - 1) % key_char;
                            int index1 = (DecryptState.index * key_char + DecryptState.position);
                            int index2 = (DecryptState.flags * key_char + DecryptState.depth);
                            digraphBuffer[DecryptState.length] = decodeDigraphsAlphabet_char_arr[index1];
                            digraphBuffer[DecryptState.length + 1] = decodeDigraphsAlphabet_char_arr[index2];
                        } else if (DecryptState.index == DecryptState.flags) {
                            // Same row: both columns step back one with the same wraparound.
                            DecryptState.position = (DecryptState.position + key_char - 1) % key_char;
                            DecryptState.depth = (DecryptState.depth + key_char - 1) % key_char;
                            int index1 = (DecryptState.index * key_char + DecryptState.position);
                            int index2 = (DecryptState.flags * key_char + DecryptState.depth);
                            digraphBuffer[DecryptState.length] = decodeDigraphsAlphabet_char_arr[index1];
                            digraphBuffer[DecryptState.length + 1] = decodeDigraphsAlphabet_char_arr[index2];
                        } else {
                            // Different row and column: each character keeps its row and takes the
                            // other's column; with width 5, 6 (row 1, column 1) and 13 (row 2,
                            // column 3) give positions 8 and 11.
                            int index1 = (DecryptState.index * key_char + DecryptState.depth);
                            int index2 = (DecryptState.flags * key_char + DecryptState.position);
                            digraphBuffer[DecryptState.length] = decodeDigraphsAlphabet_char_arr[index1];
                            digraphBuffer[DecryptState.length + 1] = decodeDigraphsAlphabet_char_arr[index2];
                        }
                    }
                    DecryptState.length += 2;
                }
            }
            toReturn = new String(digraphBuffer);
        }
        return toReturn;
    }
}
