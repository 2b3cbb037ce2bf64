/*
 * Builds a JSON event for a named item and hands it to the tracker's dispatch, together with the
 * WebView, the tracker's store listener and an attached value. The id, view and flag come from the
 * enclosing listener closure, and the name and value come from this task. The flag field is
 * written only when the closure's flag is true, so a false flag leaves the key absent rather than
 * writing false. A failure while filling the JSON is logged, but the event is still dispatched. A
 * private block decoder, which shares static state guarded by a lock, supplies the constant
 * strings used here.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AbClosure2x3x3 extends SafeTask {
    private static int flowIndex = 1;
    private static int flowCounter;
    private static int[] keySchedule = {};
    private SessionListenerImpl$3 outer;
    private String val$name;
    private Object val$value;

    public AbClosure2x3x3(SessionListenerImpl$3 this$1, String k, Object v) {
        this.outer = this$1;
        this.val$name = k;
        this.val$value = v;
    }

    // Decrypts an obfuscated string with a Feistel block cipher and keeps the first length characters.
    private static String decodeString(int[] data, int length) {
        // The lock is needed because position, left and right live in static fields of
        // BlockDecoderState, so two threads decoding at once would corrupt each other's blocks.
        synchronized (BlockDecoderState.lock) {
            char[] block = new char[4];
            // Each int yields two 16-bit chars, so the buffer holds twice as many chars as there
            // are ints, and the result is then cut to length.
            char[] out = new char[data.length << 1];
            // The key schedule is cloned, so reverseKeys changes only this call's copy and the
            // static schedule stays as it was for later calls.
            int[] keys = (int[]) keySchedule.clone();
            BlockDecoderState.position = 0;
            while (true) {
                int index = BlockDecoderState.position;
                if (index >= data.length) {
                    return new String(out, 0, length);
                }
                // Each step reads data[index] and data[index + 1], so data must have an even
                // number of ints or the read overruns the array.
                block[0] = (char) (data[index] >> 16);
                block[1] = (char) data[index];
                block[2] = (char) (data[index + 1] >> 16);
                index++;
                block[3] = (char) data[index];
                BlockDecoderState.left = (block[0] << 16) + block[1];
                BlockDecoderState.right = (block[2] << 16) + block[3];
                BlockDecoderState.reverseKeys(keys);
                for (int round = 0; round < 16; round++) {
                    BlockDecoderState.right = BlockDecoderState.roundFunction(BlockDecoderState.left ^= keys[round]) ^ BlockDecoderState.right;
                    int swap = BlockDecoderState.left;
                    BlockDecoderState.left = BlockDecoderState.right;
                    BlockDecoderState.right = swap;
                }
                int swap = BlockDecoderState.left;
                BlockDecoderState.left = BlockDecoderState.right;
                BlockDecoderState.right = swap;
                BlockDecoderState.right = swap ^ keys[16];
                BlockDecoderState.left ^= keys[17];
                int left = BlockDecoderState.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockDecoderState.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockDecoderState.reverseKeys(keys);
                int position = BlockDecoderState.position;
                // Each block writes four chars at twice the int position, so advancing position by
                // 2 ints moves the output on by exactly 4 chars.
                out[position << 1] = block[0];
                out[(position << 1) + 1] = block[1];
                out[(position << 1) + 2] = block[2];
                out[(position << 1) + 3] = block[3];
                BlockDecoderState.position = position + 2;
            }
        }
    }

    @Override
    public final void execute() {
        JSONObject json = new JSONObject();
        try {
            json.put(IntentKeys.ID_KEY, this.outer.val$id);
            // The JSON field names come from the IntentKeys constants, so the receiver must read
            // the same keys.
            json.put(IntentKeys.TYPE_KEY, decodeString(new int[]{}, TextUtils.indexOf("", '0', 0) + 4).intern());
            json.put(IntentKeys.NAME_KEY, this.val$name);
            if (this.outer.val$flag) {
                int i = flowIndex + 87;
                flowCounter = i % 128;
                json.put(IntentKeys.FLAG_KEY, true);
            }
        } catch (JSONException e) {
            SdkLogger2.logErrorMessage(decodeString(new int[]{}, 16 - Color.argb(0, 0, 0, 0)).intern(), decodeString(new int[]{}, 27 - Color.green(0)).intern() + e.getLocalizedMessage());
            WebViewTracker tracker = this.outer.listener.tracker;
            tracker.dispatch(json, this.outer.val$view, WebViewTracker.getEntryListener(tracker), this.val$value);
            return;
        }
        int i = flowIndex + 115;
        flowCounter = i % 128;
        // The store listener may be null when the tracker has no primary session yet; it is passed
        // to dispatch as is.
        WebViewTracker tracker = this.outer.listener.tracker;
        tracker.dispatch(json, this.outer.val$view, WebViewTracker.getEntryListener(tracker), this.val$value);
    }
}
