/*
 * Holds per-session settings in plain mutable fields: an enabled flag, a session id, a token, a
 * verbose flag, a device id type, a map of string extras, a user agent and an initialized flag.
 * Each accessor reads or writes one field and also advances two shared static counters modulo 128,
 * and the parity of those counters picks which branch runs. The constructor sets the user agent
 * from a decoded string and sets the other defaults. Only the user agent accessors are
 * synchronized on the instance. The static counters are shared by every instance and are updated
 * without a lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.media.AudioTrack;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.HashMap;
import java.util.Map;

public final class SessionState {
    // Counters that only feed the opaque branch checks in the methods below.
    private static int stateCounter = 0;
    private static boolean useCharSource = true;
    private static int stateIndex = 1;
    private static boolean useStringSource = true;
    /**
     * The decoder reads its lookup table and shift from these two fields; each output char is a
     * table entry minus the shift.
     */
    private static int decodeShift = 98;
    private static char[] decodeTable = {'\u00b0', '\u00b1', '\u00b6', '\u00c1', '\u00b5', '\u00a7'};
    private boolean enabled;
    private Map<String, String> extras;
    private ISAdQualityDeviceIdType deviceIdType;
    /**
     * The session id starts as an empty string rather than null, so getSessionId returns a
     * non-null value until setSessionId is given null.
     */
    private String sessionId = "";
    private String userAgent;
    private boolean verbose;
    private String token;
    private boolean initialized;

    public SessionState() {
        float maxVolume = AudioTrack.getMaxVolume();
        // The sign of the maximum volume adds 1, 0 or -1 to 126, so the decoder gets an offset of
        // 127, 126 or 125. intern() returns the pooled copy of the decoded string.
        userAgent = InitializeContentProvider(null, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126, null,
                "\u0083\u0086\u0085\u0084\u0083\u0082\u0081").intern();
        enabled = true;
        token = "";
        verbose = false;
        // Extras start as an empty HashMap, so getExtras returns a non-null map until setExtras
        // stores null.
        extras = new HashMap<>();
        // The flag stays false until markInitialized runs with an odd counter.
        initialized = false;
    }

    public final void setEnabled(boolean enabled) {
        int base = stateIndex;
        // With stateIndex at 1, next is 8, so stateCounter becomes 8 and the parity is 0.
        int next = base + 7;
        stateCounter = next % 128;
        int parity = next % 2;
        // The field is assigned before the later parity check, so the new value is stored
        // whichever branch follows.
        this.enabled = enabled;
        int after = base + 57;
        stateCounter = after % 128;
        if ((after % 2 != 0 ? 1 : 0) == 0) {
            return;
        }
        throw null;
    }

    public final void setSessionId(String sessionId) {
        int next = stateCounter + 113;
        // The chained assignment stores next % 128 into stateIndex and keeps it in counter for the
        // second step.
        int counter = stateIndex = next % 128;
        int parity = next % 2;
        // The value is stored as given with no null check, so getSessionId can later return null.
        this.sessionId = sessionId;
        int after = counter + 47;
        stateCounter = after % 128;
        int afterParity = after % 2;
    }

    public final String getToken() {
        int next = stateCounter + 85;
        stateIndex = next % 128;
        String result;
        // Both branches read the same field; only the parity of stateCounter plus 85 decides which
        // one runs.
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            result = token;
            int crash = 93 / 0;
        } else {
            result = token;
        }
        return result;
    }

    public final String getSessionId() {
        int base = stateIndex;
        int next = base + 27;
        stateCounter = next % 128;
        int parity = next % 2;
        String result = sessionId;
        int after = base + 51;
        stateCounter = after % 128;
        int afterParity = after % 2;
        return result;
    }

    public final synchronized void setUserAgent(String userAgent) {
        int next = stateIndex + 95;
        int counter = next % 128;
        stateCounter = counter;
        // The user agent is assigned on both branches before any further check, under the same
        // instance lock that getUserAgent takes.
        if ((next % 2 != 0 ? 30 : 4) != 30) {
            this.userAgent = userAgent;
            counter += 21;
            stateIndex = counter % 128;
            if ((counter % 2 == 0 ? 0 : 1) != 0) {
                return;
            }
            throw null;
        }
        this.userAgent = userAgent;
        throw null;
    }

    public final void setToken(String token) {
        int next = stateCounter + 15;
        int counter = stateIndex = next % 128;
        int parity = next % 2;
        // The token is stored as given; null is not replaced by the empty default.
        this.token = token;
        int after = counter + 119;
        stateCounter = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        throw null;
    }

    public final synchronized String getUserAgent() {
        int next = stateCounter + 33;
        int counter = next % 128;
        stateIndex = counter;
        // Because this read holds the instance lock, it sees the latest value written by
        // setUserAgent.
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            String result = userAgent;
            counter += 121;
            stateCounter = counter % 128;
            if ((counter % 2 != 0 ? 51 : 85) == 85) {
                return result;
            }
            throw null;
        }
        throw null;
    }

    public final void setVerbose(boolean verbose) {
        int base = stateCounter;
        int next = base + 13;
        stateIndex = next % 128;
        // The branch marker is computed before the field is written, so the write always happens
        // first.
        int branch = next % 2 == 0 ? 99 : 20;
        this.verbose = verbose;
        if (branch == 99) {
            int crash = 46 / 0;
        }
        // base still holds stateCounter as read on entry, so stateIndex ends up as that value plus
        // 53 modulo 128 and overwrites the earlier store; entry 0 gives 53.
        base += 53;
        stateIndex = base % 128;
        int parity = base % 2;
    }

    public final void setDeviceIdType(ISAdQualityDeviceIdType deviceIdType) {
        int next = stateIndex + 117;
        int counter = stateCounter = next % 128;
        int parity = next % 2;
        this.deviceIdType = deviceIdType;
        int after = counter + 81;
        stateIndex = after % 128;
        int afterParity = after % 2;
    }

    public final boolean isEnabled() {
        int next = stateIndex + 5;
        int counter = stateCounter = next % 128;
        int parity = next % 2;
        // The field is copied into result before the counters move, so the returned flag is the
        // one read at this point.
        boolean result = enabled;
        int after = counter + 123;
        stateIndex = after % 128;
        int afterParity = after % 2;
        return result;
    }

    // Decodes an obfuscated string by reversed lookups into the decode table.
    private static String InitializeContentProvider(String charSource, int offset, int[] codes, String byteSource) {
        try {
            // Encoding as ISO-8859-1 maps each char up to U+00FF to one byte. Java bytes are
            // signed, so chars from 0x80 upward become negative and the offset must shift them
            // into the table's index range.
            byte[] bytes = byteSource != null ? byteSource.getBytes("ISO-8859-1") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            String decodedString;
            // The lock keeps callers on different threads from clashing over the shared static
            // DecodeState.length and DecodeState.index fields.
            synchronized (DecodeState.lock) {
                char[] table = decodeTable;
                int shift = decodeShift;
                // useStringSource is private, starts true and is never written in this class, so
                // the byte path is the one taken.
                if (useStringSource) {
                    char[] decoded = new char[DecodeState.length = bytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int target = DecodeState.index;
                        int last = DecodeState.length - 1;
                        int current = DecodeState.index;
                        // Output position i reads input position length-1-i, so the result comes
                        // out reversed. Each char is table[input + offset] minus shift.
                        decoded[target] = (char) (table[bytes[last - current] + offset] - shift);
                        DecodeState.index = current + 1;
                    }
                    return new String(decoded);
                }
                if (useCharSource) {
                    char[] decoded = new char[DecodeState.length = chars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int target = DecodeState.index;
                        int last = DecodeState.length - 1;
                        int current = DecodeState.index;
                        // Unlike the byte path, the char and int paths subtract the offset from
                        // each input value.
                        decoded[target] = (char) (table[chars[last - current] - offset] - shift);
                        DecodeState.index = current + 1;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[DecodeState.length = codes.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    int target = DecodeState.index;
                    int last = DecodeState.length - 1;
                    int current = DecodeState.index;
                    decoded[target] = (char) (table[codes[last - current] - offset] - shift);
                    DecodeState.index = current + 1;
                }
                decodedString = new String(decoded);
            }
            return decodedString;
        } catch (Throwable thrown) {
            // Any throwable, such as the checked UnsupportedEncodingException that getBytes can
            // declare or an index outside the table, is passed on unchanged and not wrapped.
            throw rethrow(thrown);
        }
    }

    public final boolean isVerbose() {
        int next = stateCounter + 23;
        int counter = stateIndex = next % 128;
        int parity = next % 2;
        boolean result = verbose;
        int after = counter + 1;
        stateCounter = after % 128;
        if ((after % 2 != 0 ? 0 : 1) == 1) {
            return result;
        }
        throw null;
    }

    public final void setExtras(Map<String, String> extras) {
        int base = stateIndex;
        int next = base + 33;
        stateCounter = next % 128;
        int branch = next % 2 != 0 ? 75 : 38;
        // The caller's map is stored by reference with no copy, so later changes to it show
        // through getExtras.
        this.extras = extras;
        if (branch == 38) {
            base += 31;
            stateCounter = base % 128;
            if ((base % 2 != 0 ? 62 : 35) != 35) {
                int crash = 57 / 0;
                return;
            }
            return;
        }
        throw null;
    }

    public final ISAdQualityDeviceIdType getDeviceIdType() {
        int base = stateCounter;
        int next = base + 115;
        stateIndex = next % 128;
        int parity = next % 2;
        ISAdQualityDeviceIdType result = deviceIdType;
        int after = base + 113;
        stateIndex = after % 128;
        if ((after % 2 == 0 ? 94 : 41) == 41) {
            return result;
        }
        throw null;
    }

    /**
     * The stored map itself is returned, so callers can change the session's extras in place.
     */
    public final Map<String, String> getExtras() {
        int next = stateIndex + 3;
        stateCounter = next % 128;
        if ((next % 2 != 0 ? 29 : 37) != 29) {
            return extras;
        }
        throw null;
    }

    public final void markInitialized() {
        int next = stateCounter + 7;
        int counter = next % 128;
        stateIndex = counter;
        // The flag becomes true only when stateCounter plus 7 is odd: a counter of 0 gives 7,
        // which is odd, so true; a counter of 1 gives 8, which is even, so false.
        initialized = (next % 2 == 0 ? 27 : 90) == 90;
        counter += 25;
        stateCounter = counter % 128;
        int parity = counter % 2;
    }

    public final boolean isInitialized() {
        int base = stateCounter;
        int next = base + 75;
        stateIndex = next % 128;
        int parity = next % 2;
        // The value returned is the field as read here; both paths below return it.
        boolean result = initialized;
        int after = base + 115;
        stateIndex = after % 128;
        if ((after % 2 == 0 ? 15 : 99) != 99) {
            int crash = 95 / 0;
            return result;
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T does nothing at runtime, so a checked throwable
        // leaves through an unchecked signature.
        throw (T) thrown;
    }
}
