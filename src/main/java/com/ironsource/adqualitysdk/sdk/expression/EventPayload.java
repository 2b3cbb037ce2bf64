/*
 * Holds a JSON object together with a string id, by default a random UUID, and writes both into a
 * new JSONObject in toJson. The two key names are built at run time by unscramble. unscramble
 * expands a few int arguments against this class's static byte table into a String. It keeps its
 * working state in the shared DecodeState4 fields and holds DecodeState4.lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to hold event payload data
 */
public final class EventPayload {

    /**
     * keyA, keyB and offset are added to unscramble's arguments and must agree with byteTable;
     * changing any one of them changes every string built here.
     */
    private static int keyA = -1538301709;
    private static int keyB = 632848254;
    private static int offset = 62;
    private static byte[] byteTable = {-54, -19, 19, 29, -48, 1, 4, -1, -58, -5, -12, 0};
    /**
     * Read only when byteTable is null.
     */
    private static short[] shortTable;

    private String id;
    private JSONObject data;

    /**
     * Creates event payload with random UUID
     *
     * @param data payload object
     */
    public EventPayload(JSONObject data) {
        // Delegates to the two-argument constructor with a new random UUID string as the id.
        this(data, UUID.randomUUID().toString());
    }

    /**
     * Creates event payload with the supplied UUID
     *
     * @param data payload object
     * @param id   UUID
     */
    public EventPayload(JSONObject data, String id) {
        // Both values are stored as given, with no null check; a null data or id passed to
        // JSONObject.put in toJson removes that key instead of writing it.
        this.data = data;
        this.id = id;
    }

    /**
     * Returns payload id UUID
     *
     * @return payload id
     */
    public final String getId() {
        return id;
    }

    /**
     * Returns payload data JSON object
     *
     * @return payload data
     */
    public final JSONObject getData() {
        return data;
    }

    /**
     * Writes data and id under two keys from unscramble. The argument expressions call Android
     * helpers on fixed inputs, such as KeyEvent.getDeadChar(0, 0), and use the sign of
     * elapsedRealtime. intern() returns the pooled copy of each built key.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(unscramble(-63 - KeyEvent.getDeadChar(0, 0), (short) (1 - (SystemClock.elapsedRealtime() < 0L ? -1 : (SystemClock.elapsedRealtime() == 0L ? 0 : 1))), -632848254 - ExpandableListView.getPackedPositionGroup(0L), (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16), 1538301822 - (SystemClock.elapsedRealtime() < 0L ? -1 : (SystemClock.elapsedRealtime() == 0L ? 0 : 1))).intern(), data);
        json.put(unscramble((ViewConfiguration.getPressedStateDuration() >> 16) - 63, (short) TextUtils.getTrimmedLength(""), -632848246 - View.resolveSize(0, 0), (byte) Color.blue(0), (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)) + 1538301825).intern(), id);
        return json;
    }

    /**
     * Builds a string of length n + offset. Its first char is n3 + keyA. Each later char adds to
     * the previous char the value (table entry + s) XOR b, reading the table backwards from index
     * n2 + length - 2 + keyB.
     */
    private static String unscramble(int n, short s, int n2, byte b, int n3) {
        synchronized (DecodeState4.lock) {
            StringBuilder sb = new StringBuilder();
            int length = n + offset;
            // A computed length of exactly -1 means the real length is read from the table at keyB
            // + n2, plus offset; the start index then moves up by one to skip that slot.
            boolean rFlag = length == -1;
            if (rFlag) {
                if (byteTable != null) {
                    length = (byte) (byteTable[keyB + n2] + offset);
                } else {
                    length = (short) (shortTable[keyB + n2] + offset);
                }
            }
            // A length of zero or below skips the loop, so the result is an empty string.
            if (length > 0) {
                DecodeState4.index = n2 + length - 2 + keyB + (rFlag ? 1 : 0);
                DecodeState4.key = b;
                DecodeState4.current = (char) (n3 + keyA);
                sb.append(DecodeState4.current);
                DecodeState4.previous = DecodeState4.current;
                DecodeState4.count = 1;
                // For example, n = -60 gives length 2: one char from n3 + keyA and one more from
                // the table entry at n2 + keyB, after which count reaches 2 and the loop ends.
                while (DecodeState4.count < length) {
                    if (byteTable != null) {
                        DecodeState4.current = (char) (DecodeState4.previous + ((byte) (byteTable[DecodeState4.index--] + s) ^ DecodeState4.key));
                    } else {
                        DecodeState4.current = (char) (DecodeState4.previous + ((short) (shortTable[DecodeState4.index--] + s) ^ DecodeState4.key));
                    }
                    sb.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                    DecodeState4.count++;
                }
            }
            return sb.toString();
        }
    }

}
