package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores one session's id, suffix, token, score, and enabled and verbose flags, and exposes them
 * by name through invoke. invoke first turns methodName into an action number, using its hash code
 * and then an exact match with a name rebuilt by decodeXor or decodeTea. It then runs the matching
 * setter or getter, with the first argument read by getArg. toJson nests id, token, score and
 * verbose under one key, and createSignature passes suffix and a prefix picked by the enabled flag
 * to a helper. The static opIndex and opCounter are shared by all instances and rewritten by most
 * members.
 */
public class SessionData extends ArgumentBase implements Invocable {

    private String sessionId;
    private String suffix = "";
    private String token;
    /**
     * A score of -1.0 means unset: toJson writes the score only when it is strictly greater than
     * -1, so the default and any value at or below -1 are left out.
     */
    private double score = -1.0;
    private boolean enabled;
    private boolean verbose = false;

    // counters driving the opaque checks spread through the members
    private static int opIndex = 1;
    /**
     * Both counters are static, so calls on any instance change them. Every update reduces them
     * with % 128, and several members branch on the parity of the sum before it is reduced.
     */
    private static int opCounter;

    // string decoding material
    private static long xorSeed;
    private static char teaKeyA;
    private static char teaKeyB;
    private static char teaKeyC;
    private static char teaKeyD;
    /**
     * These are the source characters for decodeXor, which reads the slice from offset up to
     * offset plus length minus one.
     */
    private static char[] keyTable;

    static {
        xorSeed = 1185408501349684367L;
        teaKeyA = 19663;
        teaKeyB = 9231;
        teaKeyC = 4468;
        teaKeyD = 48244;
        keyTable = new char[]{  };
    }

    @Override
    public final Object invoke(String methodName, List<Object> args, CallContext callContext) {
        // Starts at 1 because the branch for hash -1457409854 never reassigns it on a match, so
        // that name keeps action 1 and returns getSessionId(). Every other matching branch sets
        // its own action, and any mismatch sets -1.
        int action = 1;
        // The hash code only narrows the candidates. Each case then compares against the interned
        // decoded name with equals, so a different name that shares the hash falls to -1 and
        // invoke returns null.
        switch (methodName.hashCode()) {
            case -2010356102:
                // The expected name is rebuilt on each call from a seed, a length and an offset
                // that mix fixed numbers with platform calls. A name change therefore needs both
                // this hash case and the decoding arguments changed together.
                if (methodName.equals(decodeXor((char) (59996 - View.resolveSizeAndState(0, 0, 0)),
                        ExpandableListView.getPackedPositionGroup(0L) + 21, 81 - (android.os.Process.myTid() >> 22))
                        .intern())) {
                    action = 12;
                    break;
                }
                action = -1;
                break;
            case -1679773410: {
                char seed = (char) (TextUtils.indexOf("", "", 0) + 22306);
                float minVolume = AudioTrack.getMinVolume();
                if (methodName.equals(decodeXor(seed, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 14,
                        67 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    action = 8;
                    break;
                }
                action = -1;
                break;
            }
            case -1457409854:
                if (methodName.equals(decodeTea("", 15 - TextUtils.indexOf("", '0', 0)).intern())) {
                    opIndex = (opCounter + 51) % 128;
                    break;
                }
                action = -1;
                break;
            case -1033133001:
                if (methodName.equals(decodeTea("", Color.red(0) + 12).intern())) {
                    opCounter = (opIndex + 51) % 128;
                    action = 4;
                    break;
                }
                action = -1;
                break;
            case -869156349:
                if (methodName.equals(decodeXor((char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 9629),
                        6 - View.resolveSize(0, 0), 101 - TextUtils.indexOf("", '0', 0)).intern())) {
                    opIndex = (opCounter + 1) % 128;
                    opCounter = (opIndex + 65) % 128;
                    action = 13;
                    break;
                }
                action = -1;
                break;
            case -303276684:
                if (methodName.equals(decodeXor((char) (32159 - Color.red(0)),
                        22 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        33 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    action = 3;
                    break;
                }
                action = -1;
                break;
            case 91962794:
                if (methodName.equals(decodeTea("", TextUtils.indexOf("", '0') + 15).intern())) {
                    opCounter = (opIndex + 47) % 128;
                    action = 9;
                    break;
                }
                action = -1;
                break;
            case 701278346:
                if (methodName.equals(decodeTea("", 17 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                    action = 6;
                    break;
                }
                action = -1;
                break;
            case 1006114614:
                if (methodName.equals(decodeTea("", 16 - Color.argb(0, 0, 0, 0)).intern())) {
                    action = 0;
                    break;
                }
                action = -1;
                break;
            case 1009851624: {
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                if (methodName.equals(decodeXor((char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                        + 63857), (android.os.Process.myPid() >> 22) + 22, 11 - View.resolveSize(0, 0)).intern())) {
                    action = 2;
                    break;
                }
                action = -1;
                break;
            }
            case 1314266045: {
                if (!methodName.equals(decodeTea("", View.combineMeasuredStates(0, 0) + 11).intern())) {
                    action = -1;
                    break;
                }
                // Worked example: with opIndex 1, next is 84, which is even, so action becomes 10
                // and opCounter becomes 84. With opIndex 2, next is 85, which is odd, so action 77
                // matches no case in the second switch and invoke returns null.
                int next = opIndex + 83;
                opCounter = next % 128;
                if (next % 2 != 0) {
                    action = 77;
                    break;
                }
                action = 10;
                break;
            }
            case 1402845873:
                if (methodName.equals(decodeTea("", View.MeasureSpec.makeMeasureSpec(0, 0) + 11).intern())) {
                    action = 11;
                    break;
                }
                action = -1;
                break;
            case 1641431166:
                if (methodName.equals(decodeTea("", Color.rgb(0, 0, 0) + 16777233).intern())) {
                    action = 7;
                    break;
                }
                action = -1;
                break;
            case 1712841667:
                if (methodName.equals(decodeXor((char) Drawable.resolveOpacity(0, 0),
                        12 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 55 - View.resolveSize(0, 0)).intern())) {
                    opCounter = (opIndex + 115) % 128;
                    action = 5;
                    break;
                }
                action = -1;
                break;
            default:
                action = -1;
                break;
        }
        // Actions 0, 2, 4, 6 and 8 store the first argument and break, so invoke returns null. The
        // odd actions return the stored value boxed, and 12 and 13 return createSignature() and
        // toJson().
        switch (action) {
            case 0:
                setSessionId(getArg(args, 0, String.class));
                break;
            case 1:
                return getSessionId();
            case 2:
                setSuffix(getArg(args, 0, String.class));
                break;
            case 3:
                return getSuffix();
            case 4:
                // Only a Double is requested here, and setScore stores it as a primitive double
                // through doubleValue().
                setScore(getArg(args, 0, Double.class));
                break;
            case 5:
                // getScore boxes the field, so an unset score comes back as -1.0 rather than null.
                return getScore();
            case 6:
                // booleanValue() unboxes the argument, so getArg must yield a non-null Boolean
                // here.
                setEnabled(getArg(args, 0, Boolean.class).booleanValue());
                break;
            case 7:
                return isEnabled();
            case 8:
                setToken(getArg(args, 0, String.class));
                break;
            case 9:
                return getToken();
            case 10:
                setVerbose(getArg(args, 0, Boolean.class).booleanValue());
                // falls through and returns the new flag
            case 11:
                return isVerbose();
            case 12:
                // The signature reads both enabled and suffix, so setting either one first changes
                // what is returned here.
                return createSignature();
            case 13:
                return toJson();
            default:
                break;
        }
        return null;
    }

    /**
     * Overwrites sessionId with id as given, null included. toJson then leaves the key out,
     * because org.json put with a null value removes the key.
     */
    public final void setSessionId(String id) {
        int base = opIndex;
        opCounter = (base + 45) % 128;
        this.sessionId = id;
        int next = base + 75;
        opCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 88 / 0;
        }
    }

    private String getSessionId() {
        int base = opIndex;
        opCounter = (base + 73) % 128;
        String value = sessionId;
        opCounter = (base + 17) % 128;
        return value;
    }

    /**
     * The stored value is appended after a decoded string in createSignature; a null suffix makes
     * StringBuilder append the text null.
     */
    private void setSuffix(String suffix) {
        int next = opCounter + 51;
        opIndex = next % 128;
        this.suffix = suffix;
        opCounter = (opIndex + 17) % 128;
    }

    private String getSuffix() {
        int next = opCounter + 35;
        opIndex = next % 128;
        if (next % 2 != 0) {
            return suffix;
        }
        throw null;
    }

    /**
     * The token is written by toJson under TOKEN, and a null token leaves that key out.
     */
    public final void setToken(String token) {
        int next = opIndex + 85;
        opCounter = next % 128;
        this.token = token;
        if (next % 2 != 0) {
            int trap = 43 / 0;
        }
    }

    private String getToken() {
        int base = opIndex;
        opCounter = (base + 35) % 128;
        String value = token;
        int next = base + 35;
        opCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 61 / 0;
        }
        return value;
    }

    /**
     * The result decides which of the two prefix branches createSignature takes.
     */
    private boolean isEnabled() {
        int base = opIndex;
        int next = base + 33;
        opCounter = next % 128;
        boolean value = enabled;
        if (next % 2 != 0) {
            int trap = 29 / 0;
        }
        base += 3;
        opCounter = base % 128;
        if (base % 2 == 0) {
            return value;
        }
        throw null;
    }

    /**
     * Builds three arguments: a prefix picked by isEnabled(), a StringBuilder with a decoded
     * string followed by suffix, and a string decoded from seeds that depend on two clocks. All
     * three go to androidx.recyclerview.widget.l_2.a, and its return value is returned as is.
     */
    private String createSignature() {
        int next = opCounter + 37;
        opIndex = next % 128;
        String prefix;
        if (isEnabled()) {
            int step = opIndex + 121;
            opCounter = step % 128;
            char seed;
            int length;
            // The parity of opIndex + 121 picks one of two seed and length formulas. With opIndex
            // 7, step is 128, which is even, so the else branch runs.
            if (step % 2 != 0) {
                seed = (char) (TextUtils.indexOf("", "", 1) + 37239);
                // For an int, the shift count 77 is masked to 77 & 31, which is 13, so the
                // key-repeat timeout is shifted right by 13 bits, not 77.
                length = 100 - (ViewConfiguration.getKeyRepeatTimeout() >> 77);
            } else {
                seed = (char) (37239 - TextUtils.indexOf("", "", 0));
                length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10;
            }
            prefix = decodeXor(seed, length, -1 - ExpandableListView.getPackedPositionChild(0L)).intern();
        } else {
            prefix = decodeTea("", 5 - TextUtils.lastIndexOf("", '0')).intern();
        }
        StringBuilder sb = new StringBuilder()
                .append(decodeTea("", 10 - TextUtils.getOffsetAfter("", 0)).intern()).append(suffix);
        // Both clocks are read only for the sign of their values, which feed the decodeXor seed
        // and length below.
        long threadTime = SystemClock.currentThreadTimeMillis();
        long uptime = SystemClock.elapsedRealtime();
        // The seed is 24608 minus the result of comparing threadTime with -1, and the length is
        // the sign of uptime. For example, a positive uptime gives length 1, and a threadTime of 0
        // or more gives seed 24607.
        String result = androidx.recyclerview.widget.l_2.a(decodeXor((char) (24608
                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                uptime < 0L ? -1 : uptime == 0L ? 0 : 1, MotionEvent.axisFromString("") + 11),
                sb, prefix);
        opCounter = (opIndex + 61) % 128;
        return result;
    }

    private void setEnabled(boolean b2) {
        int base = opIndex;
        opCounter = (base + 107) % 128;
        enabled = b2;
        int next = base + 105;
        opCounter = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    private Double getScore() {
        opCounter = (opIndex + 75) % 128;
        Double value = score;
        opCounter = (opIndex + 39) % 128;
        return value;
    }

    public final void setScore(Double score) {
        opCounter = (opIndex + 43) % 128;
        this.score = score.doubleValue();
        int next = opIndex + 45;
        opCounter = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Collects session fields in an inner object and returns it wrapped under SESSION_DATA. Any
     * JSONException from put is swallowed, so a field whose put fails is simply missing.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JSONObject sessionData = new JSONObject();
        try {
            sessionData.put(QueryParameters.SESSION_ID, sessionId);
            // The test is strictly greater than -1, so the default -1.0 is omitted while, for
            // example, -0.5 or 0 is written.
            if (score > -1.0) {
                opCounter = (opIndex + 99) % 128;
                sessionData.put(QueryParameters.SCORE, score);
            }
            // org.json put removes the key when the value is null, so an unset token or session id
            // leaves no entry.
            sessionData.put(QueryParameters.TOKEN, token);
        } catch (JSONException ignored) {
        }

        // When id and token are null and score is unset, sessionData is empty and an empty outer
        // object is returned with no SESSION_DATA key. Verbose is added later, so it alone never
        // makes the block non-empty.
        if (sessionData.length() <= 0) {
            return json;
        }
        int next = opCounter + 35;
        opIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        try {
            // VERBOSE is written only when true, and it goes inside sessionData next to the
            // session fields, not in the outer object.
            if (verbose) {
                sessionData.put(QueryParameters.VERBOSE, true);
            }
            json.put(QueryParameters.SESSION_DATA, sessionData);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public final void setVerbose(boolean verbose) {
        int next = opCounter + 11;
        opIndex = next % 128;
        this.verbose = verbose;
        opCounter = (opIndex + 71) % 128;
    }

    private boolean isVerbose() {
        int base = opIndex;
        int next = base + 117;
        opCounter = next % 128;
        boolean value = verbose;
        if (next % 2 != 0) {
            int trap = 72 / 0;
        }
        base += 35;
        opCounter = base % 128;
        if (base % 2 == 0) {
            return value;
        }
        throw null;
    }

    // decodes a slice of keyTable with the xor seed
    private static String decodeXor(char seed, int length, int offset) {
        // The lock is held for the whole loop because the loop index lives in the static
        // XorCipherState.position, which concurrent callers would otherwise overwrite.
        synchronized (XorCipherState.lock) {
            char[] chars = new char[length];
            // Resetting to 0 starts every call at the first character, and a length of 0 returns
            // an empty string at once.
            XorCipherState.position = 0;
            while (true) {
                int position = XorCipherState.position;
                if (position >= length) {
                    return new String(chars);
                }
                // position * xorSeed is a long. After both XORs, the cast to int and then to char
                // keeps only the low 16 bits of the result.
                chars[position] = (char) (int) (keyTable[offset + position] ^ position * xorSeed ^ seed);
                position++;
                XorCipherState.position = position;
            }
        }
    }

    // decodes pairs of chars with 16 TEA-like rounds
    private static String decodeTea(String encoded, int length) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (TeaCipherState.lock) {
            // Characters are read in pairs, so the input is expected to hold an even count. Only
            // the first length characters of output are returned, so length must not exceed the
            // input length.
            char[] output = new char[input.length];
            TeaCipherState.position = 0;
            char[] block = new char[2];
            while (true) {
                int position = TeaCipherState.position;
                if (position >= input.length) {
                    return new String(output, 0, length);
                }
                block[0] = input[position];
                position++;
                block[1] = input[position];
                // Each pair restarts from sum 58224 and subtracts 40503 per round for 16 rounds.
                // The compound assignments on char wrap modulo 65536.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Since + binds tighter than ^, each step subtracts (b0 + sum) ^ ((b0 << 4) +
                    // teaKeyA) ^ ((b0 >>> 5) + teaKeyC) from block[1]. The next line mirrors this
                    // for block[0] with teaKeyD and teaKeyB.
                    block[1] -= block[0] + sum ^ (block[0] << 4) + teaKeyA ^ (block[0] >>> 5) + teaKeyC;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + teaKeyD ^ (block[1] >>> 5) + teaKeyB;
                    sum -= 40503;
                }
                // The local position was advanced by one to read the second char, so the saved
                // shared index is re-read. The pair is written there, and the shared index then
                // advances by two.
                int current = TeaCipherState.position;
                output[current] = block[0];
                output[current + 1] = block[1];
                TeaCipherState.position = current + 2;
            }
        }
    }
}
