/*
 * Wraps a View.OnTouchListener so each touch first goes to a TouchCallback, whose boolean result
 * is ignored, and then to the original listener when one is set. The framework gets the wrapped
 * listener's result, or false when there is none. If the callback throws, the error is reported
 * through ErrorReporter with two messages built by decode. decode is the same routine as in the
 * click wrapper and shares BlockDecoder's lock and static fields with it.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerWrapper extends ListenerHolder<View.OnTouchListener> implements View.OnTouchListener {
    private static  int branchState = 0;
    private static  int branchSeed = 1;
    private static int[] decodeKey = {};
    private TouchCallback touchCallback;

    public TouchListenerWrapper(View.OnTouchListener listener, TouchCallback callback) {
        super(listener);
        this.touchCallback = callback;
    }

    // Decodes pairs of ints with a 16-round Feistel network keyed by decodeKey.
    private static String decode(int[] encoded, int length) {
        synchronized (BlockDecoder.lock) {
            char[] block = new char[4];
            // Two chars per int; the returned string is truncated to length.
            char[] output = new char[encoded.length << 1];
            // Copying keeps decodeKey unchanged across calls whatever happens to key here.
            int[] key = decodeKey.clone();
            BlockDecoder.index = 0;
            while (true) {
                int position = BlockDecoder.index;
                if (position >= encoded.length) {
                    return new String(output, 0, length);
                }
                // Reads two ints per step, so encoded must have an even length.
                block[0] = (char) (encoded[position] >> 16);
                block[1] = (char) encoded[position];
                block[2] = (char) (encoded[position + 1] >> 16);
                position++;
                block[3] = (char) encoded[position];
                BlockDecoder.left = (block[0] << 16) + block[1];
                BlockDecoder.right = (block[2] << 16) + block[3];
                BlockDecoder.mixKey(key);
                for (int round = 0; round < 16; round++) {
                    BlockDecoder.right = BlockDecoder.roundFunction(BlockDecoder.left ^= key[round]) ^ BlockDecoder.right;
                    int swap = BlockDecoder.left;
                    BlockDecoder.left = BlockDecoder.right;
                    BlockDecoder.right = swap;
                }
                // Reverses the last round's swap before the final whitening with key[16] and
                // key[17].
                int swap = BlockDecoder.left;
                BlockDecoder.left = BlockDecoder.right;
                BlockDecoder.right = swap;
                BlockDecoder.right = swap ^ key[16];
                BlockDecoder.left ^= key[17];
                int finalRight = BlockDecoder.right;
                int leftHalf = BlockDecoder.left;
                block[0] = (char) (leftHalf >>> 16);
                block[1] = (char) leftHalf;
                int rightHalf = BlockDecoder.right;
                block[2] = (char) (rightHalf >>> 16);
                block[3] = (char) rightHalf;
                BlockDecoder.mixKey(key);
                int outIndex = BlockDecoder.index;
                output[outIndex << 1] = block[0];
                output[(outIndex << 1) + 1] = block[1];
                output[(outIndex << 1) + 2] = block[2];
                output[(outIndex << 1) + 3] = block[3];
                // Advances by one pair; the output offset is twice the input index.
                BlockDecoder.index = outIndex + 2;
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            touchCallback.handleTouch(this, v, event);
        } catch (Throwable e2) {
            // TextUtils.indexOf returns -1 for the empty string and getAbsoluteGravity(0, 0)
            // returns 0, giving lengths 24 and 28.
            ErrorReporter.report(decode(new int[]{}, TextUtils.indexOf("", '0', 0) + 25).intern(), decode(new int[]{}, Gravity.getAbsoluteGravity(0, 0) + 28).intern(), e2, false);
        }

        if ((getListener() != null ? 1 : 0) != 0) {
            // Control-flow counters; they do not affect the result.
            int currentNumber = branchSeed + 29;
            branchState = currentNumber % 128;
            // branchSeed is never written in this class, so with its initial 1 the sum is 30,
            // which is even, and selector becomes 19.
            int selector = currentNumber % 2 == 0 ? 19 : 29;
            View.OnTouchListener listener = getListener();
            if (selector == 19) {
                // Returns the wrapped listener's answer, so whether the touch is consumed depends
                // on that listener and not on the callback.
                return listener.onTouch(v, event);
            }
            listener.onTouch(v, event);
            // The other branch deliberately fails after notifying the listener.
            throw null;
        }
        // With no wrapped listener the touch is reported as not consumed.
        int currentNumber = branchSeed + 47;
        branchState = currentNumber % 128;
        int i = currentNumber % 2;
        return false;
    }

    public interface TouchCallback {
        boolean handleTouch(TouchListenerWrapper touchListenerWrapper, View view, MotionEvent motionEvent);
    }
}
