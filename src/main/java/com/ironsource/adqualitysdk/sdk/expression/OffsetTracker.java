/*
 * Adjusts time values inside JSON stats records by clock offsets taken from the app's stats
 * source. The constructor registers a SyncCallback with AppConfig, and each onUpdate snapshots
 * timestamp, elapsed and duration readings into the instance's offset fields and sets pendingFlag.
 * reportStats does nothing until that first update has set pendingFlag, and it skips records that
 * already hold either offset key. Otherwise applyOffsets picks one of two offsets for the record,
 * writes the shifted base time, and then runs applyDelta and applyElapsed with the same choice.
 * decodeKey and decryptString build the JSON keys at run time.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

final class OffsetTracker {
    // Counters driving the opaque branch predicates below.
    private static int sFlowState = 1;
    /**
     * Each method adds a constant to one of the pair and stores the result mod 128 in the other,
     * so after the first update both stay in 0..127; the parity of the sum picks a branch.
     */
    private static int sFlowCounter;
    private static short[] sTableShorts;
    private static int sTableOffset = -55440258;
    private static int sCharBase = 2090261893;
    private static int sLengthBias = 26;
    private static byte[] sTableBytes = {};
    /**
     * mKey1 to mKey4 are the four 16-bit key words that each decryptString round mixes into the
     * pair being decoded.
     */
    private static char mKey1 = '\udaa5';
    private static char mKey2 = '\ud371';
    private static char mKey3 = '\u9860';
    private static char mKey4 = '\u0431';
    /**
     * offsetA is the source timestamp minus offsetB, the elapsed reading; offsetC holds the
     * duration reading; lastTimestamp is the timestamp minus offsetC. All four are written
     * together by SyncCallback.onUpdate.
     */
    private long offsetA;
    private long offsetB;
    private long offsetC;
    private long lastTimestamp;
    /**
     * Stays null until the first onUpdate, which sets it TRUE when the source timestamp is nonzero
     * and FALSE otherwise; reportStats treats null as not ready.
     */
    private Boolean pendingFlag = null;
    /**
     * Compared against the id field of each record to decide which offset applies.
     */
    private int trackingId;

    /**
     * Registered with AppConfig by the constructor; each update it receives recomputes the
     * enclosing tracker's offsets.
     */
    class SyncCallback extends Callback {

        private static class mDecoder {
            private static long sKey = -6440169920918320696L;
            private static int sFlowState = 1;
            private static int sFlowCounter;

            /**
             * Runs StringDecoder.decodeChars with sKey, then undoes a second layer from index 4
             * onward and returns everything after the first four chars. It holds
             * StringDecoder.mDecoderLock because the loop index lives in shared static fields.
             */
            private static String decrypt(String string, int key) {
                char[] toCharArray = string != null ? string.toCharArray() : null;
                synchronized (StringDecoder.mDecoderLock) {
                    char[] decodeChars = StringDecoder.decodeChars(sKey, toCharArray, key);
                    StringDecoder.mDecoderKey = 4;
                    while (StringDecoder.mDecoderKey < decodeChars.length) {
                        StringDecoder.mDecoderKey1 = StringDecoder.mDecoderKey - 4;
                        // Each char from index 4 on is XORed with one of the first four chars,
                        // chosen by index mod 4, and with sKey times its distance from index 4;
                        // the cast to char keeps only the low 16 bits.
                        decodeChars[StringDecoder.mDecoderKey] = (char) ((((decodeChars[StringDecoder.mDecoderKey] ^ decodeChars[StringDecoder.mDecoderKey % 4]) ^ (sKey * StringDecoder.mDecoderKey1))));
                        StringDecoder.mDecoderKey++;
                    }
                    return new String(decodeChars, 4, decodeChars.length - 4);
                }
            }
        }

        SyncCallback() {
        }

        @Override
        public final void onUpdate() {
            // The parity here only updates the branch counters and picks no branch.
            int step = mDecoder.sFlowCounter + 5;
            mDecoder.sFlowState = step % 128;
            int parity = step % 2;
            StatsSource statsSource = AppConfig.getInstance().getStatsSource();
            long duration = statsSource.getTimestamp();
            // A nonzero timestamp is used as is. A zero timestamp falls back to the duration
            // reading and is reported as an error without an exception.
            if (duration != 0L) {
                pendingFlag = Boolean.TRUE;
                int next = mDecoder.sFlowCounter + 95;
                mDecoder.sFlowState = next % 128;
                int nextParity = next % 2;
            } else {
                pendingFlag = Boolean.FALSE;
                duration = statsSource.getDuration();
                ErrorReporter.report(mDecoder.decrypt("", ExpandableListView.getPackedPositionGroup(0L)).intern(),
                        mDecoder.decrypt("", KeyEvent.normalizeMetaState(0)).intern(), null, false);
            }
            // offsetB and offsetC must be set before the two subtractions below. Example:
            // timestamp 5000, elapsed 1200, duration 800 gives offsetA 3800 and lastTimestamp
            // 4200. With a zero timestamp the duration 800 is used instead, giving offsetA -400
            // and lastTimestamp 0.
            OffsetTracker.this.offsetB = statsSource.getElapsed();
            OffsetTracker.this.offsetC = statsSource.getDuration();
            OffsetTracker.this.offsetA = duration - OffsetTracker.this.offsetB;
            OffsetTracker.this.lastTimestamp = duration - OffsetTracker.this.offsetC;
        }
    }

    // Rebuilds a string from the lookup tables, each char relative to the previous one.
    private static String decodeKey(int lengthSeed, short delta, int tableIndex, byte xorKey, int firstChar) {
        String result;
        // DecodeState4's position, key and previous-char fields are shared statics, so the lock
        // keeps concurrent calls from mixing their state.
        synchronized (DecodeState4.lock) {
            StringBuilder stringBuilder = new StringBuilder();
            int bias = sLengthBias;
            // The char count is lengthSeed plus sLengthBias; for example, -23 + 26 gives 3 chars.
            // Only a sum of exactly -1 makes the count come from the table entry at tableIndex
            // instead.
            int length = lengthSeed + bias;
            boolean fromTable = length == -1;
            if (fromTable) {
                byte[] bArr = sTableBytes;
                if (bArr != null) {
                    length = (byte) (bArr[sTableOffset + tableIndex] + bias);
                } else {
                    length = (short) (sTableShorts[sTableOffset + tableIndex] + bias);
                }
            }
            // A count of zero or less returns an empty string.
            if (length > 0) {
                // Reading starts near the end of this entry's slice and moves backward; it moves
                // one further when the count came from the table.
                DecodeState4.dpos = tableIndex + length - 2 + sTableOffset + (fromTable ? 1 : 0);
                DecodeState4.dkey = xorKey;
                // The first char is firstChar plus sCharBase. Each later char is the previous char
                // plus the table value, shifted by delta and then XORed with xorKey.
                stringBuilder.append(DecodeState4.cc = (char) (firstChar + sCharBase));
                DecodeState4.pc = DecodeState4.cc;
                DecodeState4.dindex = 1;
                while (DecodeState4.dindex < length) {
                    byte[] bArr2 = sTableBytes;
                    if (bArr2 != null) {
                        byte b = bArr2[DecodeState4.dpos--];
                        DecodeState4.cc = (char) (DecodeState4.pc + ((byte) (b + delta) ^ DecodeState4.dkey));
                    } else {
                        short s = sTableShorts[DecodeState4.dpos--];
                        DecodeState4.cc = (char) (DecodeState4.pc + ((short) (s + delta) ^ DecodeState4.dkey));
                    }
                    stringBuilder.append(DecodeState4.cc);
                    DecodeState4.pc = DecodeState4.cc;
                    DecodeState4.dindex++;
                }
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    /**
     * Until AppConfig calls the registered callback's onUpdate, pendingFlag stays null and
     * reportStats leaves records untouched.
     */
    public OffsetTracker(int trackingId) {
        this.trackingId = trackingId;
        AppConfig.getInstance().register(new SyncCallback());
    }

    /**
     * Returns true only when applyOffsets finishes without throwing. Any other path either returns
     * false or throws, depending on the counter parity.
     */
    public final boolean reportStats(JSONObject jSONObject) {
        int step = sFlowCounter + 5;
        sFlowState = step % 128;
        if (step % 2 != 0) {
            // Records that already carry either offset key are left alone so they are not shifted
            // twice, and nothing happens before the first update.
            if (!hasOffsetKeys(jSONObject) && this.pendingFlag != null) {
                try {
                    applyOffsets(jSONObject);
                    return true;
                } catch (Exception e) {
                    // The arguments below combine fixed constants with -1/0/1 sign tests of system
                    // values to produce the decodeKey inputs and decryptString lengths for the
                    // error report.
                    int lengthSeed = -5 - (android.os.Process.myTid() >> 22);
                    short delta = (short) ExpandableListView.getPackedPositionGroup(0L);
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int tableIndex = (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 55440257;
                    byte xorKey = (byte) (-1 - TextUtils.indexOf("", '0', 0, 0));
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    String internString = decodeKey(lengthSeed, delta, tableIndex, xorKey,
                            (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 2090261810).intern();
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // Passes the caught exception to ErrorReporter, then falls through to the
                    // false-or-throw tail rather than returning.
                    ErrorReporter.report(internString,
                            decryptString("", 26 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)).intern(), e,
                            false);
                }
            }
            int next = sFlowCounter + 107;
            sFlowState = next % 128;
            if (next % 2 != 0) {
                return false;
            }
            throw new NullPointerException();
        }
        hasOffsetKeys(jSONObject);
        throw new NullPointerException();
    }

    /**
     * True when the record has either of the two offset keys; the first lookup short-circuits the
     * second.
     */
    private static boolean hasOffsetKeys(JSONObject jSONObject) {
        int i = sFlowCounter + 55;
        sFlowState = i % 128;
        int parity = i % 2;
        boolean has = jSONObject.has(decryptString("", 2 - TextUtils.indexOf("", '0')).intern());
        if (has || jSONObject.has(decryptString("", 3 - View.getDefaultSize(0, 0)).intern())) {
            int next = sFlowState + 69;
            sFlowCounter = next % 128;
            if (next % 2 == 0) {
                return true;
            }
            throw new NullPointerException();
        }
        return false;
    }

    /**
     * The record id defaults to 1 when absent. A matching id always uses offsetA; a mismatched id
     * uses offsetA only when isWithinTolerance passes, and otherwise uses lastTimestamp. A
     * JSONException is swallowed, which can leave the record partly updated.
     */
    private void applyOffsets(JSONObject jSONObject) {
        int i = sFlowState + 61;
        sFlowCounter = i % 128;
        int parity = i % 2;
        try {
            boolean useElapsed = true;
            long optLong;
            String idKey = decryptString("", android.os.Process.getGidForName("") + 4).intern();
            if (jSONObject.optInt(idKey, 1) != this.trackingId) {
                int next = sFlowState + 111;
                sFlowCounter = next % 128;
                if (next % 2 != 0) {
                    isWithinTolerance(jSONObject);
                    throw new NullPointerException();
                }
                if (!isWithinTolerance(jSONObject)) {
                    useElapsed = false;
                }
            }
            if (useElapsed) {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                // Example: a stored base of 1000 with offsetA 3800 gives 4800, which is written
                // under TRACKING_KEY. The offset itself is also saved under its own key.
                optLong = jSONObject.optLong(decodeKey(TextUtils.lastIndexOf("", '0', 0, 0) - 23,
                        (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                        (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 55440278,
                        (byte) Color.red(0), -2090261776 - Gravity.getAbsoluteGravity(0, 0)).intern()) + this.offsetA;
                jSONObject.put(decryptString("", 3 - (android.os.Process.myPid() >> 22)).intern(), this.offsetA);
            } else {
                optLong = jSONObject.optLong(decryptString("", 2 - TextUtils.lastIndexOf("", '0', 0)).intern())
                        + this.lastTimestamp;
                jSONObject.put(decryptString("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3).intern(),
                        this.lastTimestamp);
            }
            jSONObject.put(JsonKeys.TRACKING_KEY, optLong);
            // pendingFlag cannot be null here because reportStats checked it. FALSE means the
            // zero-timestamp fallback was used, and the record is flagged accordingly.
            if (!this.pendingFlag.booleanValue()) {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                jSONObject.put(decryptString("",
                        4 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(), false);
            }
            // Both helpers receive the same mode so every field in the record is shifted by the
            // same offset.
            applyDelta(jSONObject, useElapsed);
            applyElapsed(jSONObject, useElapsed);
        } catch (JSONException unused) {
        }
    }

    /**
     * Shifts one optional field by the offset chosen in applyOffsets and does nothing when the
     * field is absent. Example: 250 plus lastTimestamp 4200 gives 4450.
     */
    private void applyDelta(JSONObject jSONObject, boolean useElapsed) {
        int i = sFlowCounter + 25;
        sFlowState = i % 128;
        int parity = i % 2;
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        if (jSONObject.has(decodeKey((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 23,
                (short) (MotionEvent.axisFromString("") + 1),
                (ViewConfiguration.getPressedStateDuration() >> 16) + 55440279, (byte) Color.blue(0),
                View.resolveSize(0, 0) - 2090261778).intern())) {
            long optLong;
            long offset;
            // The source key differs by mode, but the result is always written back under a single
            // key.
            if (!useElapsed) {
                optLong = jSONObject.optLong(decodeKey(-24 - (byte) KeyEvent.getModifierMetaStateMask(),
                        (short) (ViewConfiguration.getScrollBarSize() >> 8), 38663063 - Color.rgb(0, 0, 0),
                        (byte) (ViewConfiguration.getPressedStateDuration() >> 16),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 2090261778).intern());
                offset = this.lastTimestamp;
            } else {
                int next = sFlowCounter + 115;
                sFlowState = next % 128;
                int nextParity = next % 2;
                optLong = jSONObject.optLong(decryptString("",
                        3 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
                offset = this.offsetA;
            }
            long adjusted = optLong + offset;
            try {
                jSONObject.put(decodeKey(-24 - TextUtils.lastIndexOf("", '0', 0),
                        (short) (MotionEvent.axisFromString("") + 1),
                        55440279 - (ViewConfiguration.getTouchSlop() >> 8),
                        (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 2090261778).intern(), adjusted);
                return;
            } catch (JSONException e) {
            }
        }
        // Reached when the field is missing or the put failed; on odd parity this throws an
        // ArithmeticException.
        int next = sFlowState + 73;
        sFlowCounter = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Works on a nested object and returns when it is absent. Only positive values are shifted; a
     * missing field reads as 0 and is skipped.
     */
    private void applyElapsed(JSONObject jSONObject, boolean useElapsed) {
        try {
            int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
            JSONObject optJSONObject = jSONObject.optJSONObject(decryptString("", 9 - (fadingEdgeLength >> 16)).intern());
            if (optJSONObject == null) {
                return;
            }
            Long l = null;
            if (!useElapsed) {
                long optLong = optJSONObject.optLong(decryptString("", 1 - (ViewConfiguration.getTouchSlop() >> 8))
                        .intern());
                if (optLong > 0L) {
                    l = optLong + this.lastTimestamp;
                }
            } else {
                int step = sFlowCounter + 105;
                sFlowState = step % 128;
                int parity = step % 2;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long optLong = optJSONObject.optLong(decodeKey(Color.green(0) - 25,
                        (short) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                        55440281 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (byte) (TextUtils.lastIndexOf("", '0', 0) + 1),
                        (android.os.Process.myPid() >> 22) - 2090261776).intern());
                if (optLong > 0L) {
                    int next = sFlowState + 41;
                    sFlowCounter = next % 128;
                    int nextParity = next % 2;
                    // In the offsetA mode, the counter parity decides whether offsetA is
                    // subtracted or added.
                    l = nextParity != 0 ? Long.valueOf(optLong - this.offsetA) : Long.valueOf(optLong + this.offsetA);
                }
                int last = sFlowState + 79;
                sFlowCounter = last % 128;
                int lastParity = last % 2;
            }
            // The nested object is written only when a shifted value was computed.
            if (l != null) {
                float length = PointF.length(0.0F, 0.0F);
                optJSONObject.put(decryptString("", 1 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), l);
            }
        } catch (JSONException unused) {
        }
    }

    /**
     * Compares the gap between the stored duration and elapsed readings (offsetC - offsetB) with
     * the gap between two record fields. Example: offsetC 800 and offsetB 1200 give -400; fields
     * 2000 and 2395 give -395; the difference of 5 is at most 10, so the method can return true.
     */
    private boolean isWithinTolerance(JSONObject jSONObject) {
        int i = sFlowState + 49;
        sFlowCounter = i % 128;
        int parity = i % 2;
        long j = this.offsetC - this.offsetB;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long optLong = jSONObject.optLong(decryptString("",
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2).intern());
        int lengthSeed = View.MeasureSpec.makeMeasureSpec(0, 0) - 24;
        short delta = (short) View.resolveSize(0, 0);
        int tableIndex = (ViewConfiguration.getTouchSlop() >> 8) + 55440278;
        byte xorKey = (byte) TextUtils.getOffsetAfter("", 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        if (Math.abs(j - (optLong - jSONObject.optLong(decodeKey(lengthSeed, delta, tableIndex, xorKey,
                -2090261775 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern()))) <= 10L) {
            int next = sFlowState + 37;
            int counter = sFlowCounter = next % 128;
            int nextParity = next % 2;
            int last = counter + 53;
            sFlowState = last % 128;
            if (last % 2 != 0) {
                return true;
            }
            throw new NullPointerException();
        }
        return false;
    }

    // Decodes pairs of chars with a 16-round TEA-style cipher.
    private static String decryptString(String string, int key) {
        char[] toCharArray = string != null ? string.toCharArray() : null;
        // The pair index is a shared static field, so the lock serializes callers.
        synchronized (StringDecoderState.mLock) {
            char[] cArr = new char[toCharArray.length];
            StringDecoderState.mStartIndex = 0;
            char[] cArr2 = new char[2];
            // Consumes input two chars at a time; each pair goes through 16 rounds that undo one
            // another's additions, with the running sum stepping down after each round.
            while (StringDecoderState.mStartIndex < toCharArray.length) {
                cArr2[0] = toCharArray[StringDecoderState.mStartIndex];
                cArr2[1] = toCharArray[StringDecoderState.mStartIndex + 1];
                int i = 58224;
                for (int i2 = 0; i2 < 16; i2++) {
                    cArr2[1] = (char) (cArr2[1] - ((mKey3 + (cArr2[0] >>> 5)) ^ ((i + cArr2[0]) ^ (mKey1 + (cArr2[0] << 4)))));
                    cArr2[0] = (char) (cArr2[0] - ((mKey2 + (cArr2[1] >>> 5)) ^ ((i + cArr2[1]) ^ (mKey4 + (cArr2[1] << 4)))));
                    i -= 40503;
                }
                cArr[StringDecoderState.mStartIndex] = cArr2[0];
                cArr[StringDecoderState.mStartIndex + 1] = cArr2[1];
                StringDecoderState.mStartIndex += 2;
            }
            // The second argument sets how many decoded chars are returned, so it acts as the
            // result length rather than as a cipher key.
            return new String(cArr, 0, key);
        }
    }
}
