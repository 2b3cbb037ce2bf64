/*
 * Wraps an existing View.OnClickListener so each click first goes to a ClickCallback and then to
 * the original listener, which ListenerHolder keeps and getListener() returns. A throw from the
 * callback is caught and passed to ErrorReporter with two messages built by decode. The wrapped
 * listener is then called, if one is set, whether or not the callback failed. decode keeps its
 * working state in BlockDecoder's static fields and holds BlockDecoder.lock for the whole call, so
 * two decodes cannot interleave their index or halves.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;
import android.view.ViewConfiguration;

public final class ClickListenerWrapper extends ListenerHolder<View.OnClickListener> implements View.OnClickListener {
    private static   int branchState = 0;
    private static   int branchSeed = 1;
    private static   int[] decodeKey = {};
    /**
     * Receives each click before the wrapped listener, along with this wrapper and the clicked
     * view; a null callback throws inside the try and is reported like any other failure.
     */
    private ClickCallback clickCallback;

    public ClickListenerWrapper(View.OnClickListener listener, ClickCallback clickCallback) {
        super(listener);
        this.clickCallback = clickCallback;
    }

    // Decodes pairs of ints with a 16-round Feistel network keyed by decodeKey.
    private static String decode(int[] encoded, int length) {
        synchronized (BlockDecoder.lock) {
            char[] block = new char[4];
            // Each int yields two chars, so the buffer is twice the input length and the result is
            // cut to the requested length on return.
            char[] output = new char[encoded.length << 1];
            // Works on a copy, so nothing done to key while decoding can change decodeKey for
            // later calls.
            int[] key = decodeKey.clone();
            BlockDecoder.index = 0;
            while (true) {
                int position = BlockDecoder.index;
                if (position >= encoded.length) {
                    return new String(output, 0, length);
                }
                // Each step consumes a pair of ints split into four 16-bit chars, so the input
                // length must be even; for example 0x00410042 gives block[0] 0x41 and block[1]
                // 0x42.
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
                // Undoes the swap from the final round, then whitens both halves with key[16] and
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
                // Moves to the next pair; output slot index<<1 means pair index 2 fills chars 4 to
                // 7.
                BlockDecoder.index = outIndex + 2;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        try {
            clickCallback.handleClick(this, v);

        } catch (Throwable throwable) {
            // The tap timeout and edge slop are small values, so shifting them right by 16 gives 0
            // and the message lengths are 24 and 28.
            ErrorReporter.report(decode(new int[]{}, 24 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), decode(new int[]{}, 28 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), throwable, false);
        }

        // The 7/30 choice only tests whether a wrapped listener is set.
        if ((getListener() != null ? 7 : 30) == 7) {
            // Control-flow counters; they do not affect the result.
            int currentNumber = branchSeed + 67;
            branchState = currentNumber % 128;
            int i1 = currentNumber % 2;
            getListener().onClick(v);
            int currentInnerNumber = branchState + 123;
            branchSeed = currentInnerNumber % 128;
            int i2 = currentInnerNumber % 2;
        }

    }

    public interface ClickCallback {
        void handleClick(ClickListenerWrapper clickListenerWrapper, View view);
    }
}
