/*
 * Wraps an EventPayload and reads and writes fields of its JSON data: a label, an optional label,
 * a timestamp and a counter, each under a key built by decodeString. Equality uses the payload id.
 * Ordering goes by timestamp and then by counter. hashCode and toString come from the JSON
 * content. The static flowKey and flowIndex are shared by all instances and updated on almost
 * every call without a lock. decodeString works on Transformer's static fields under
 * Transformer.lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigRecord
implements Comparable {
    /**
     * Seed passed to Transformer.transform and mixed again into each decoded char; every
     * decodeString call shares it.
     */
    private static long cipherSeed = 2215294167266606182L;
    // Control-flow state; its parity decides which of the paired branches runs.
    private static int flowKey = 1;
    /**
     * Partner of flowKey: each method sets one from the other plus a constant modulo 128, so both
     * stay in 0..127. For example, flowIndex 0 plus 65 sets flowKey to 65.
     */
    private static int flowIndex;
    /**
     * Set once by the constructor and never reassigned; getJson, getIdentity, getSource and
     * persist all read through it.
     */
    private final EventPayload payload;

    public ConfigRecord(EventPayload eventPayload) {
        this.payload = eventPayload;
    }

    /**
     * Builds a fixed-size list whose only element is ConfigKeys.RECORD_KEY; persist hands it to
     * EventJsonBuilder.guardIndex.
     */
    private static List<String> getKeyList() {
        int n2 = flowIndex + 65;
        flowKey = n2 % 128;
        List<String> list = Arrays.asList(new String[]{ConfigKeys.RECORD_KEY});
        int n3 = flowKey + 71;
        flowIndex = n3 % 128;
        if (n3 % 2 == 0) {
            return list;
        }
        throw null;
    }

    @Override
    public final boolean equals(Object object) {
        int state = flowKey;
        int n2 = state + 3;
        flowIndex = n2 % 128;
        if (this == object) {
            return true;
        }
        if (object != null) {
            state += 73;
            flowIndex = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
            // An exact class match rather than instanceof, so a subclass instance never equals a
            // ConfigRecord.
            if (ConfigRecord.class == object.getClass()) {
                ConfigRecord configRecord = (ConfigRecord) object;
                return this.getIdentity().equals(configRecord.getIdentity());
            }
        }
        return false;
    }

    /**
     * Synchronized on the instance and returns whatever payload.getData() returns; setLabel writes
     * into that same object.
     */
    public final synchronized JSONObject getJson() {
        int n2 = flowKey + 89;
        flowIndex = n2 % 128;
        JSONObject jSONObject = this.payload.getData();
        int n3 = flowKey + 99;
        flowIndex = n3 % 128;
        if (n3 % 2 != 0) {
            int n4 = 11 / 0;
        }
        return jSONObject;
    }

    /**
     * Returns an empty string when the data has no entry under the decoded key, because optString
     * without a fallback defaults to "".
     */
    public final String getLabel() {
        int n2 = flowIndex + 5;
        flowKey = n2 % 128;
        JSONObject jSONObject;
        int n3;
        if (n2 % 2 == 0) {
            jSONObject = this.getJson();
            n3 = KeyEvent.getMaxKeyCode() % 63;
        } else {
            jSONObject = this.getJson();
            n3 = KeyEvent.getMaxKeyCode() >> 16;
        }
        return jSONObject.optString(decodeString("", n3).intern());
    }

    /**
     * Does nothing when the payload has no data; otherwise passes the data, cfg and the single-key
     * list to EventJsonBuilder.guardIndex.
     */
    public final synchronized void persist(int cfg) {
        int n2 = flowIndex + 83;
        flowKey = n2 % 128;
        if (this.payload.getData() != null) {
            int n3 = flowIndex + 7;
            flowKey = n3 % 128;
            if (n3 % 2 == 0) {
                EventJsonBuilder.guardIndex(this.payload.getData(), cfg, ConfigRecord.getKeyList());
                throw null;
            }
            EventJsonBuilder.guardIndex(this.payload.getData(), cfg, ConfigRecord.getKeyList());
        }
    }

    /**
     * Orders records by ascending timestamp and uses the counters only to break ties. Timestamps
     * 100 and 200 give -1, and 100 against 100 defers to compareCounters.
     */
    private int compareTimestamps(ConfigRecord configRecord) {
        int n2 = flowKey + 91;
        flowIndex = n2 % 128;
        if (n2 % 2 == 0) {
            long l2 = this.getTimestamp();
            long l3 = configRecord.getTimestamp();
            if (l2 < l3) {
                int n3 = flowIndex + 105;
                flowKey = n3 % 128;
                if (n3 % 2 != 0) {
                    return -1;
                }
                throw null;
            }
            if (l2 != l3) {
                return 1;
            }
            return this.compareCounters(configRecord);
        }
        this.getTimestamp();
        configRecord.getTimestamp();
        throw null;
    }

    /**
     * Returns -1, 0 or 1 by counter. For counters 5 and 3, 5 >= 3 and 5 != 3, so the result is 1.
     */
    private int compareCounters(ConfigRecord configRecord) {
        int n2 = flowIndex + 91;
        flowKey = n2 % 128;
        long l2 = this.getCounter();
        long l3 = configRecord.getCounter();
        if (l2 >= l3) {
            if (l2 != l3) {
                int n3 = flowKey + 27;
                flowIndex = n3 % 128;
                return 1;
            }
            return 0;
        }
        return -1;
    }

    /**
     * Stores the given string under the decoded label key in the live JSON. A JSONException from
     * put makes the method return without storing anything.
     */
    public final void setLabel(String string2) {
        int n2 = flowIndex + 101;
        flowKey = n2 % 128;
        boolean even = n2 % 2 == 0;
        try {
            JSONObject jSONObject;
            String key;
            if (even) {
                jSONObject = this.getJson();
                key = decodeString("", ViewConfiguration.getMinimumFlingVelocity() << 109);
            } else {
                jSONObject = this.getJson();
                key = decodeString("", ViewConfiguration.getMinimumFlingVelocity() >> 16);
            }
            jSONObject.put(key.intern(), string2);
        }
        catch (JSONException jSONException) {
            return;
        }
        int n3 = flowIndex + 87;
        flowKey = n3 % 128;
        if (n3 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Hands out the wrapped payload itself, so callers share it with this record.
     */
    public final EventPayload getSource() {
        int base = flowIndex;
        int n2 = base + 33;
        flowKey = n2 % 128;
        EventPayload eventPayload = this.payload;
        int n3 = base + 107;
        flowKey = n3 % 128;
        if (n3 % 2 != 0) {
            return eventPayload;
        }
        throw null;
    }

    // Decodes an obfuscated string constant using the shared transformer state.
    private static String decodeString(String string2, int n2) {
        // A null input becomes a null array, which is passed on to Transformer.transform
        // unchanged.
        char[] cArray = string2 != null ? string2.toCharArray() : null;
        // Transformer.index and position are static, so decodes must go through the shared lock to
        // avoid corrupting each other.
        synchronized (Transformer.lock) {
            char[] decoded = Transformer.transform(cipherSeed, cArray, n2);
            // The first four transformed chars form a repeating mask and are left out of the
            // result. With length 6, chars 4 and 5 are XORed with chars 0 and 1 and with position
            // times cipherSeed, and a 2-char string comes back.
            Transformer.index = 4;
            while (Transformer.index < decoded.length) {
                Transformer.position = Transformer.index - 4;
                int current = Transformer.index;
                decoded[current] = (char) (decoded[current] ^ decoded[current % 4] ^ Transformer.position * cipherSeed);
                Transformer.index++;
            }
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    private long getCounter() {
        int n2 = flowIndex + 85;
        flowKey = n2 % 128;
        JSONObject jSONObject;
        String key;
        if (n2 % 2 == 0) {
            jSONObject = this.getJson();
            key = decodeString("", 1 >>> MotionEvent.axisFromString(""));
        } else {
            jSONObject = this.getJson();
            key = decodeString("", MotionEvent.axisFromString("") + 1);
        }
        // optInt yields 0 when the key is missing, and the int is then widened to long.
        long l2 = jSONObject.optInt(key.intern());
        int n3 = flowIndex + 45;
        flowKey = n3 % 128;
        if (n3 % 2 != 0) {
            return l2;
        }
        throw null;
    }

    private long getTimestamp() {
        int n2 = flowIndex + 19;
        flowKey = n2 % 128;
        // optLong yields 0 when the key is absent, so records without a timestamp sort before any
        // positive timestamp.
        long l2 = this.getJson().optLong(decodeString("", Color.blue(0)).intern());
        int n3 = flowKey + 69;
        flowIndex = n3 % 128;
        return l2;
    }

    /**
     * The payload id is the sole basis of equals.
     */
    private String getIdentity() {
        int n2 = flowIndex + 105;
        flowKey = n2 % 128;
        String string2 = this.payload.getId();
        int n3 = flowIndex + 109;
        flowKey = n3 % 128;
        return string2;
    }

    @Override
    public final int compareTo(Object object) {
        int n2 = flowKey + 63;
        flowIndex = n2 % 128;
        boolean odd = n2 % 2 != 0;
        int result = this.compareTimestamps((ConfigRecord) object);
        if (odd) {
            int n3 = 43 / 0;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        if (this.getJson() != null) {
            int n2 = flowKey + 93;
            flowIndex = n2 % 128;
            if (n2 % 2 == 0) {
                return this.getJson().hashCode();
            }
            this.getJson().hashCode();
            throw null;
        }
        int n3 = flowIndex + 105;
        flowKey = n3 % 128;
        if (n3 % 2 != 0) {
            return 0;
        }
        int n4 = 10 / 0;
        return 0;
    }

    @Override
    public final String toString() {
        int n2 = flowIndex + 63;
        flowKey = n2 % 128;
        if (n2 % 2 != 0) {
            String string2 = this.getJson().toString();
            int n3 = flowIndex + 33;
            flowKey = n3 % 128;
            if (n3 % 2 == 0) {
                int n4 = 5 / 0;
            }
            return string2;
        }
        this.getJson().toString();
        throw null;
    }

    /**
     * Differs from getLabel in returning null, not "", when the key is absent.
     */
    public final String getOptionalLabel() {
        int n2 = flowIndex + 41;
        flowKey = n2 % 128;
        JSONObject jSONObject;
        int n3;
        if (n2 % 2 != 0) {
            jSONObject = this.getJson();
            n3 = ViewConfiguration.getLongPressTimeout() >> 16;
        } else {
            jSONObject = this.getJson();
            n3 = ViewConfiguration.getLongPressTimeout() + 9;
        }
        String string2 = jSONObject.optString(decodeString("", n3).intern(), null);
        int n4 = flowIndex + 87;
        flowKey = n4 % 128;
        return string2;
    }
}
