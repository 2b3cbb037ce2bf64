/*
 * Holds a set of app and device descriptors (platform, country, OS version, bundle id, app name,
 * locale, carrier, user agent, device id, SDK version, click id and session id) and lets callers
 * read or write them by name through invoke. invoke hashes the requested name, confirms it against
 * a decoded literal, maps it to an action code and then calls the matching private setter or
 * getter, or buildJson, which gathers nine of the fields into a JSONObject. Two static counters,
 * flowCounter and flowIndex, are shared by all instances and advanced modulo 128 by every getter,
 * every setter and buildJson. Their parity picks which branch a method takes. Names are decoded at
 * call time by decryptString or decryptLiteral, and each of these guards its static cursor with a
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMethodHandler extends ArgumentBase implements Invocable {
    /**
     * Shared by every instance. Accessors add a fixed step to one counter and store the sum modulo
     * 128 in the other, so both stay in 0 to 127. It starts at 1, so a first getClickId call sets
     * flowIndex to 40.
     */
    private static int flowCounter = 1;
    /**
     * Starts at 0 and serves as the other half of the counter pair with flowCounter.
     */
    private static int flowIndex;
    /**
     * Source characters for decryptLiteral, which copies a slice of it chosen by its layout array.
     */
    private static char[] shuffleTable = {};
    /**
     * Together with xorKeyInt and xorKeyChar, XORed into every output character of decryptString.
     */
    private static long xorKeyLong = 0L;
    private static int xorKeyInt = 0;
    private static char xorKeyChar = '\u7d65';
    /**
     * Per-instance values written by the setters and read by the getters that invoke dispatches
     * to; clickId, sessionId and sdkVersion are never written by buildJson.
     */
    private String clickId, sessionId, country, osVersion, bundleId, appName, userAgent, sdkVersion, deviceId, carrier, platform, locale;

    /**
     * Sets flowIndex to (flowCounter + 39) mod 128. The field is returned on the branch where that
     * sum is even, which also moves flowCounter on by 67 from the new index; e.g. flowCounter 1
     * gives 40, then 107.
     */
    private Object getClickId() {
        int step = flowCounter + 39;
        int next = step % 128;
        flowIndex = next;
        if ((step % 2 != 0 ? 46 : 78) == 78) {
            String value = clickId;
            next += 67;
            flowCounter = next % 128;
            int parity = next % 2;
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * putOpt from org.json leaves out a key whose value is null, so fields never set are absent
     * from the object rather than written as JSON null.
     */
    private JSONObject buildJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(JsonKeys.PLATFORM, platform);
            jsonObject.putOpt(JsonKeys.COUNTRY, country);
            jsonObject.putOpt(JsonKeys.OS_VERSION, osVersion);
            jsonObject.putOpt(JsonKeys.BUNDLE_ID, bundleId);
            jsonObject.putOpt(JsonKeys.APP_NAME, appName);
            jsonObject.putOpt(JsonKeys.LOCALE, locale);
            jsonObject.putOpt(JsonKeys.CARRIER, carrier);
            jsonObject.putOpt(JsonKeys.USER_AGENT, userAgent);
            jsonObject.putOpt(JsonKeys.DEVICE_ID, deviceId);
        } catch (JSONException e) {
            // A JSONException stops the remaining puts, so the object returned here holds only the
            // keys added before the failure.
            int step = flowIndex + 93;
            flowCounter = step % 128;
            int parity = step % 2;
            return jsonObject;
        }
        // On success flowCounter is overwritten twice, and only the second value, (flowIndex + 93)
        // mod 128, remains; e.g. flowIndex 40 gives 133 mod 128 = 5.
        int step = flowIndex + 7;
        flowCounter = step % 128;
        int parity = step % 2;
        int nextStep = flowIndex + 93;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return jsonObject;
    }

    private void setAppName(String appName) {
        // Moves flowIndex to (flowCounter + 125) mod 128 before the store. An even sum selects
        // marker 37, the plain return, which sets flowCounter to the new index plus one; e.g.
        // flowCounter 11 gives 8, then 9.
        int step = flowCounter + 125;
        int next = step % 128;
        flowIndex = next;
        int marker = step % 2 != 0 ? 15 : 37;
        // The field is written before the marker is tested, so the new name is stored whichever
        // branch runs next.
        this.appName = appName;
        if (marker == 37) {
            next++;
            flowCounter = next % 128;
            int parity = next % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private String getAppName() {
        // Returns appName on the path where flowCounter + 69 is even, e.g. flowCounter 1 gives 70;
        // flowIndex is set to that sum mod 128 first.
        int step = flowCounter + 69;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 0) {
            return appName;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private void setLocale(String locale) {
        // Reads flowIndex and writes flowCounter = (flowIndex + 7) mod 128. It returns normally
        // only when flowIndex is even, since then both flowIndex + 7 and flowIndex + 101 are odd;
        // e.g. flowIndex 40 leaves flowCounter at 141 mod 128 = 13.
        int base = flowIndex;
        int step = base + 7;
        flowCounter = step % 128;
        int marker = step % 2 == 0 ? 45 : 41;
        // Assigned before either test, so the locale is kept regardless of the branch that
        // follows.
        this.locale = locale;
        if (marker != 45) {
            base += 101;
            flowCounter = base % 128;
            if ((base % 2 == 0 ? 40 : 4) == 4) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private void setCarrier(String carrier) {
        // Sets flowCounter to (flowIndex + 79) mod 128 and returns right after the store when that
        // sum is odd, i.e. when flowIndex is even; e.g. flowIndex 40 gives 119.
        int step = flowIndex + 79;
        flowCounter = step % 128;
        int marker = step % 2 == 0 ? 45 : 62;
        this.carrier = carrier;
        if (marker != 45) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private String getLocale() {
        // A straight-line getter with no branch. flowCounter is set twice from the same flowIndex
        // and ends at (flowIndex + 49) mod 128; e.g. 100 gives 149 mod 128 = 21.
        int base = flowIndex;
        int step = base + 1;
        flowCounter = step % 128;
        int parity = step % 2;
        String value = locale;
        int nextStep = base + 49;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    private void setOsVersion(String osVersion) {
        // Stores (flowIndex + 39) mod 128 into flowCounter and returns when the sum is odd (marker
        // 33); e.g. flowIndex 8 gives 47.
        int step = flowIndex + 39;
        flowCounter = step % 128;
        int marker = step % 2 == 0 ? 2 : 33;
        this.osVersion = osVersion;
        if (marker != 2) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private String getPlatform() {
        // Yields the field when flowIndex is even, because then flowIndex + 67 is odd and
        // flowIndex + 27 is odd too. flowCounter ends at (flowIndex + 27) mod 128; e.g. 40 gives
        // 107, then 67.
        int base = flowIndex;
        int step = base + 67;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 72 : 48) != 72) {
            String value = platform;
            base += 27;
            flowCounter = base % 128;
            if ((base % 2 == 0 ? 1 : 0) != 1) {
                return value;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private Object getSdkVersion() {
        // Has no branch: flowIndex becomes (flowCounter + 45) mod 128, and flowCounter then
        // becomes that value plus 3; e.g. flowCounter 100 gives flowIndex 17 and flowCounter 20.
        int step = flowCounter + 45;
        int next = flowIndex = step % 128;
        int parity = step % 2;
        String value = sdkVersion;
        int nextStep = next + 3;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    private void setPlatform(String platform) {
        // Reads flowCounter once as base and writes flowIndex twice, ending at (base + 21) mod
        // 128. The plain fall-through is taken when base + 21 is even, i.e. base is odd; e.g. base
        // 1 gives 22.
        int base = flowCounter;
        int step = base + 49;
        flowIndex = step % 128;
        int parity = step % 2;
        this.platform = platform;
        int nextStep = base + 21;
        flowIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
            try {
                int zero = 58 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private void setCountry(String country) {
        // flowCounter becomes (flowIndex + 47) mod 128, and an odd sum (marker 49) returns right
        // after the store; e.g. flowIndex 0 gives 47.
        int step = flowIndex + 47;
        flowCounter = step % 128;
        int marker = step % 2 == 0 ? 26 : 49;
        this.country = country;
        if (marker != 26) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private void setSessionId(String sessionId) {
        // Chains the counters: flowCounter = (flowIndex + 63) mod 128, then flowIndex =
        // (flowCounter + 67) mod 128. The method returns when the second sum is even; e.g.
        // flowIndex 0 gives 63, then 130 mod 128 = 2.
        int step = flowIndex + 63;
        int next = flowCounter = step % 128;
        int parity = step % 2;
        this.sessionId = sessionId;
        int nextStep = next + 67;
        flowIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 89 : 13) != 89) {
            return;
        }
        try {
            int zero = 84 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    private String getCarrier() {
        // Has no branch. Both writes go to flowIndex from the same flowCounter base, so only (base
        // + 119) mod 128 remains; e.g. base 20 gives 11.
        int base = flowCounter;
        int step = base + 43;
        flowIndex = step % 128;
        int parity = step % 2;
        String value = carrier;
        int nextStep = base + 119;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    private void setUserAgent(String userAgent) {
        // flowIndex ends at (flowCounter + 93) mod 128. An even result returns normally, which
        // happens when flowCounter is odd; e.g. 1 gives 94.
        int base = flowCounter;
        int step = base + 89;
        flowIndex = step % 128;
        int parity = step % 2;
        this.userAgent = userAgent;
        int nextStep = base + 93;
        flowIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 85 : 99) != 85) {
            return;
        }
        try {
            int zero = 42 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    private String getDeviceId() {
        // flowIndex becomes (flowCounter + 81) mod 128, and flowCounter becomes that value plus 1;
        // e.g. flowCounter 50 gives 3 and 4.
        int step = flowCounter + 81;
        int next = flowIndex = step % 128;
        int parity = step % 2;
        String value = deviceId;
        int nextStep = next + 1;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    private String getUserAgent() {
        // Returns the field when flowCounter is odd, because then flowCounter + 75 and flowCounter
        // + 13 are both even. flowIndex ends at (flowCounter + 13) mod 128; e.g. 1 gives 14.
        int base = flowCounter;
        int step = base + 75;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 29 : 53) != 29) {
            String value = userAgent;
            base += 13;
            flowIndex = base % 128;
            if ((base % 2 != 0 ? 16 : 54) != 16) {
                return value;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private void setDeviceId(String deviceId) {
        // flowIndex becomes (flowCounter + 29) mod 128, and the method returns when that sum is
        // even (marker 16); e.g. flowCounter 1 gives 30.
        int step = flowCounter + 29;
        flowIndex = step % 128;
        int marker = step % 2 != 0 ? 60 : 16;
        this.deviceId = deviceId;
        if (marker != 16) {
            try {
                int zero = 56 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private String getOsVersion() {
        // flowCounter takes (flowIndex + 57) mod 128, and flowIndex then takes that value plus 9.
        // The plain return needs the first sum odd and the second even; e.g. flowIndex 0 gives 57,
        // then 66.
        int step = flowIndex + 57;
        int next = step % 128;
        flowCounter = next;
        String value;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            value = osVersion;
        } else {
            value = osVersion;
            try {
                int zero = 35 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        next += 9;
        flowIndex = next % 128;
        if ((next % 2 != 0 ? 35 : 50) != 50) {
            try {
                int zero = 13 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    private void setSdkVersion(String sdkVersion) {
        // The plain return needs flowCounter + 89 and flowCounter + 47 both even, i.e. flowCounter
        // odd. flowIndex then ends at (flowCounter + 47) mod 128; e.g. 1 gives 48.
        int base = flowCounter;
        int step = base + 89;
        flowIndex = step % 128;
        int marker = step % 2 != 0 ? 94 : 86;
        this.sdkVersion = sdkVersion;
        if (marker == 86) {
            base += 47;
            flowIndex = base % 128;
            if ((base % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                int zero = 19 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private void setBundleId(String bundleId) {
        // flowIndex becomes (flowCounter + 19) mod 128. An even sum sets marker 1 and then sets
        // flowCounter to that value plus 101; e.g. flowCounter 1 gives 20, then 121.
        int step = flowCounter + 19;
        int next = step % 128;
        flowIndex = next;
        int marker = step % 2 != 0 ? 0 : 1;
        this.bundleId = bundleId;
        if (marker == 1) {
            next += 101;
            flowCounter = next % 128;
            int parity = next % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private String getBundleId() {
        // Has no branch. flowCounter keeps only (flowIndex + 75) mod 128; e.g. 60 gives 135 mod
        // 128 = 7.
        int base = flowIndex;
        int step = base + 57;
        flowCounter = step % 128;
        int parity = step % 2;
        String value = this.bundleId;
        int nextStep = base + 75;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    private String getCountry() {
        // flowIndex becomes (flowCounter + 75) mod 128, and flowCounter becomes that value plus
        // 45; e.g. 0 gives 75, then 120.
        int step = flowCounter + 75;
        int next = flowIndex = step % 128;
        int parity = step % 2;
        String value = country;
        int nextStep = next + 45;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    // Decodes an obfuscated string literal with a seeded character generator.
    private static String decryptString(String seed, char mask, String data, int shift, String key) {
        // Characters come from a four-slot generator. state and carry are private clones of seed
        // and key; state[0] is XORed with mask and carry[2] is offset by shift before the loop.
        // Seed and key need at least four characters because slots 0 to 3 are used, and a null
        // seed, key or data fails on clone or length.
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        // The lock serialises callers because the cursor and the last value live in static
        // CipherState fields shared by every thread.
        synchronized (CipherState.lock) {
            char[] state = seedChars.clone();
            char[] carry = keyChars.clone();
            state[0] = (char) (mask ^ state[0]);
            carry[2] += (char) shift;
            int length = dataChars.length;
            char[] result = new char[length];
            CipherState.position = 0;
            while (true) {
                int position = CipherState.position;
                if (position >= length) {
                    return new String(result);
                }
                // Slots rotate with the position. At position 5 the next value comes from state[1]
                // and carry[3], and carry[0] and state[0] are overwritten.
                int carryIndex = (position + 2) % 4;
                int targetIndex = (position + 3) % 4;
                // The sums fit in an int: at most 65535 * 32718 + 65535 = 2,144,239,665. The carry
                // slot takes the quotient of the same kind of sum built from the target slot, so
                // it never exceeds 32719.
                char next = CipherState.lastValue = (char) ((state[position % 4] * 32718 + carry[carryIndex]) % 65535);
                carry[targetIndex] = (char) ((state[targetIndex] * 32718 + carry[carryIndex]) / 65535);
                state[targetIndex] = next;
                int current = CipherState.position;
                // Each output char is the data char XORed with the freshly updated target slot and
                // the three static key fields; the cursor then advances.
                result[current] = (char) (int) (dataChars[current] ^ state[targetIndex] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
                CipherState.position = current + 1;
            }
        }
    }

    // Dispatches a bridged getter or setter call by its name.
    @Override
    public final Object invoke(String str, List<Object> list, InvokeContext context) {
        // A null name fails here with a NullPointerException. The hash only narrows the
        // candidates, and every case confirms with equals against a decoded literal, so a
        // different string that shares a hash ends up as -1.
        int hashCode = str.hashCode();
        // Action 4 is kept only by the case that assigns no other code on a match, which routes
        // that name to setSdkVersion.
        int action = 4;
        int flag = 1;
        switch (hashCode) {
            case -2118395364:
                // The marker comparisons only invert the test. A match gives 20, and 20 != 20 is
                // false, so action becomes 7 (getCountry).
                if ((str.equals(decryptLiteral("", true,
                        new int[]{}).intern()) ? 20 : 66) != 20) {
                    action = -1;
                    break;
                }
                action = 7;
                break;
            case -2061646392:
                if (str.equals(decryptLiteral("", false, new int[]{})
                        .intern())) {
                    action = 12;
                    break;
                }
                action = -1;
                break;
            case -1670022962:
                if ((str.equals(decryptString("", (char) TextUtils.getCapsMode("", 0, 0),
                        "",
                        Drawable.resolveOpacity(0, 0) + 1677509915, "\0\0\0\0").intern()) ? 91 : 60) != 60) {
                    int step = flowIndex + 91;
                    flowCounter = step % 128;
                    action = 20;
                    break;
                }
                action = -1;
                break;
            case -1616003519:
                if (str.equals(decryptLiteral("", false,
                        new int[]{}).intern())) {
                    int step = flowIndex + 23;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    action = 3;
                    break;
                }
                action = -1;
                break;
            case -1585083924:
                if (str.equals(decryptLiteral("", false,
                        new int[]{}).intern())) {
                    break;
                }
                action = -1;
                break;
            case -1581443134:
                if (str.equals(decryptString("", (char) Drawable.resolveOpacity(0, 0),
                        "",
                        1070563206 - View.resolveSize(0, 0), "\0\0\0\0").intern())) {
                    action = 21;
                    break;
                }
                action = -1;
                break;
            case -1448564938:
                if ((!str.equals(decryptLiteral("", true,
                        new int[]{}).intern()) ? 0 : flag) != 0) {
                    action = 19;
                    break;
                }
                action = -1;
                break;
            case -1295434132:
                if ((str.equals(decryptString("", (char) (TextUtils.getTrimmedLength("") + 1899),
                        "",
                        TextUtils.indexOf("", "", 0), "\0\0\0\0").intern()) ? 0 : 1) != 1) {
                    action = 22;
                    break;
                }
                action = -1;
                break;
            case -1207642840:
                if ((str.equals(decryptLiteral("", true,
                        new int[]{}).intern()) ? 48 : 71) != 71) {
                    int step = flowCounter + 101;
                    flowIndex = step % 128;
                    action = 6;
                    break;
                }
                action = -1;
                break;
            case -1027873480:
                if (str.equals(decryptLiteral("", true,
                        new int[]{}).intern())) {
                    action = 10;
                    break;
                }
                action = -1;
                break;
            case -869156349:
                if (str.equals(decryptLiteral("", false, new int[]{}).intern())) {
                    action = 24;
                    break;
                }
                action = -1;
                break;
            case -841872307:
                if (str.equals(decryptLiteral("", false,
                        new int[]{}).intern())) {
                    int step = flowIndex + 1;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    action = 2;
                    break;
                }
                action = -1;
                break;
            case -587837303:
                // A match gives 0 through the ternary and skips the -1 arm, so action becomes 16
                // (setUserAgent).
                if ((str.equals(decryptLiteral("", false,
                        new int[]{}).intern()) ? 0 : flag) != 0) {
                    action = -1;
                    break;
                }
                action = 16;
                break;
            case -75693804:
                if (str.equals(decryptLiteral("", true, new int[]{}).intern())) {
                    action = 1;
                    break;
                }
                action = -1;
                break;
            case 476302072:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if ((str.equals(decryptString("",
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15343),
                            "",
                            ViewConfiguration.getMaximumFlingVelocity() >> 16, "\0\0\0\0").intern()) ? 1 : 0) != 1) {
                        action = -1;
                        break;
                    }
                    action = 23;
                    break;
                }
            case 684328276:
                if (str.equals(decryptLiteral("", true, new int[]{})
                        .intern())) {
                    action = 13;
                    break;
                }
                action = -1;
                break;
            case 1014959530:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if ((str.equals(decryptString("",
                            (char) (35841 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            "",
                            View.MeasureSpec.getSize(0), "\0\0\0\0").intern()) ? 52 : 22) != 52) {
                        action = -1;
                        break;
                    }
                    action = 18;
                    break;
                }
            case 1076166944:
                if ((!str.equals(decryptString("", (char) (KeyEvent.getDeadChar(0, 0) + 59084),
                        "",
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 529417159, "\0\0\0\0").intern()) ? 0 : flag)
                        != 0) {
                    action = 9;
                    break;
                }
                action = -1;
                break;
            case 1243605525:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (str.equals(decryptString("",
                            (char) (15119 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            "",
                            TextUtils.indexOf("", ""), "\0\0\0\0").intern())) {
                        action = 17;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1330288580:
                if (str.equals(decryptString("", (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                        "",
                        ViewConfiguration.getScrollBarSize() >> 8, "\0\0\0\0").intern())) {
                    action = 11;
                    break;
                }
                action = -1;
                break;
            case 1390601082:
                if (str.equals(decryptString("", (char) TextUtils.getCapsMode("", 0, 0),
                        "", View.MeasureSpec.getMode(0), "\0\0\0\0")
                        .intern())) {
                    action = 14;
                    break;
                }
                action = -1;
                break;
            case 1799130848:
                if (str.equals(decryptLiteral("", true,
                        new int[]{}).intern())) {
                    action = 5;
                    break;
                }
                action = -1;
                break;
            case 1850298156:
                if (str.equals(decryptLiteral("", false,
                        new int[]{}).intern())) {
                    int step = flowCounter + 95;
                    flowIndex = step % 128;
                    int parity = step % 2;
                    action = 8;
                    break;
                }
                action = -1;
                break;
            case 1951713542:
                {
                    if ((str.equals(decryptString("", (char) Color.green(0),
                            "", Color.blue(0), "\0\0\0\0").intern()) ? 1
                            : 0) != 1) {
                        action = -1;
                        break;
                    }
                    action = 15;
                    int step = flowIndex + 31;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    break;
                }
            case 1984415776:
                if (str.equals(decryptLiteral("", true, new int[]{}).intern())) {
                    int step = flowIndex + 67;
                    flowCounter = step % 128;
                    action = 0;
                    break;
                }
                action = -1;
                break;
            default:
                action = -1;
                break;
        }
        // Codes pair up. Even codes 0 to 22 call a setter with the first list element read as a
        // String and then fall through to the null return; odd codes 1 to 23 return the matching
        // field; 24 returns the JSON snapshot.
        switch (action) {
            case 0:
                setPlatform(ArgumentBase.getArgument(list, 0, String.class));
                break;
            case 1:
                return getPlatform();
            case 2:
                setOsVersion(ArgumentBase.getArgument(list, 0, String.class));
                break;
            case 3:
                return getOsVersion();
            case 4:
                setSdkVersion(ArgumentBase.getArgument(list, 0, String.class));
                break;
            case 5:
                return getSdkVersion();
            case 6:
                setCountry(ArgumentBase.getArgument(list, 0, String.class));
                break;
            case 7:
                return getCountry();
            case 8:
                {
                    setBundleId(ArgumentBase.getArgument(list, 0, String.class));
                    int step = flowIndex + 61;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    break;
                }
            case 9:
                return getBundleId();
            case 10:
                setAppName(ArgumentBase.getArgument(list, 0, String.class));
                break;
            case 11:
                return getAppName();
            case 12:
                setLocale(ArgumentBase.getArgument(list, 0, String.class));
                break;
            case 13:
                return getLocale();
            case 14:
                setCarrier(ArgumentBase.getArgument(list, 0, String.class));
                break;
            case 15:
                return getCarrier();
            case 16:
                setUserAgent(ArgumentBase.getArgument(list, 0, String.class));
                break;
            case 17:
                return getUserAgent();
            case 18:
                setDeviceId(ArgumentBase.getArgument(list, 0, String.class));
                break;
            case 19:
                return getDeviceId();
            case 20:
                setClickId(ArgumentBase.getArgument(list, 0, String.class));
                break;
            case 21:
                return getClickId();
            case 22:
                setSessionId(ArgumentBase.getArgument(list, 0, String.class));
                break;
            case 23:
                return getSessionId();
            case 24:
                return buildJson();
            default:
                break;
        }
        // Reached by every setter and by -1 for unknown names. A getter for a field never set also
        // yields null, so the result alone does not tell these cases apart.
        return null;
    }

    // Decodes an obfuscated string literal from the shared character table.
    private static String decryptLiteral(String pattern, boolean reverse, int[] layout) {
        // layout holds the offset, length, delta and rotation into shuffleTable, so it needs four
        // entries, and offset + length must fit the table. The slice passes through up to four
        // stages in a fixed order: a bit-driven running difference, a left rotation, a reversal
        // and a subtraction of delta. Changing the order changes the output.
        try {
            byte[] bits = pattern != null ? pattern.getBytes("") : null;
            String result;
            // ShuffleState.position is a static cursor, so the whole decode runs under its lock.
            synchronized (ShuffleState.lock) {
                int offset = layout[0];
                int length = layout[1];
                int delta = layout[2];
                int rotation = layout[3];
                char[] table = shuffleTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    ShuffleState.position = 0;
                    char previous = '\0';
                    while (true) {
                        int position = ShuffleState.position;
                        if (position >= length) {
                            break;
                        }
                        // bits must be at least length long. Each char becomes twice the source
                        // char, plus one when the bit is 1, minus the previous decoded char; e.g.
                        // source 3, bit 1 and previous 2 give 6 + 1 - 2 = 5.
                        if (bits[position] == 1) {
                            decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                        } else {
                            decoded[position] = (char) ((chars[position] << 1) - previous);
                        }
                        previous = decoded[position];
                        position++;
                        ShuffleState.position = position;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Moves the first rotation chars to the end; e.g. length 5 with rotation 2
                    // turns abcde into cdeab.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ShuffleState.position = 0;
                    while (true) {
                        int position = ShuffleState.position;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                        ShuffleState.position = position;
                    }
                    chars = reversed;
                }
                if (delta > 0) {
                    ShuffleState.position = 0;
                    while (true) {
                        int position = ShuffleState.position;
                        if (position >= length) {
                            break;
                        }
                        // Subtracts layout[2], the same value read into delta, from each char.
                        chars[position] -= layout[2];
                        position++;
                        ShuffleState.position = position;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, such as UnsupportedEncodingException from getBytes or an index out of
            // range, leaves through rethrow as an undeclared throw.
            throw rethrow(thrown);
        }
    }

    private Object getSessionId() {
        // flowCounter is written twice from the same flowIndex and ends at (flowIndex + 49) mod
        // 128. The plain return follows when that sum is odd; e.g. flowIndex 0 gives 49.
        int base = flowIndex;
        int step = base + 23;
        flowCounter = step % 128;
        int parity = step % 2;
        String value = sessionId;
        int nextStep = base + 49;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
            try {
                int zero = 71 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    private void setClickId(String clickId) {
        // The only setter with no branch: the store always happens, and flowIndex ends at
        // (flowCounter + 7) mod 128; e.g. 125 gives 4.
        int base = flowCounter;
        int step = base + 69;
        flowIndex = step % 128;
        int parity = step % 2;
        this.clickId = clickId;
        int nextStep = base + 7;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable passes through without a
        // throws clause. The RuntimeException return type lets callers write throw rethrow(e) so
        // the compiler sees the path end, though the method never returns.
        throw (T) thrown;
    }
}
