/*
 * Wraps a MediaPlayer.OnSeekCompleteListener so each seek completion goes first to a
 * SeekCompleteCallback and then, when one is set, to the original listener that ListenerHolder
 * keeps. A throw from the callback is reported through ErrorReporter with two messages cut from
 * encodedChars. After that report the wrapped listener is still called.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class SeekCompleteListenerWrapper extends ListenerHolder<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {
    private static  int branchState = 0;
    private static  int branchSeed = 1;
    /**
     * Holds the messages back to back; decode takes a slice from offset for length chars.
     */
    private static          char[] encodedChars = {};
    private static          long charMask = 8837292456730158297L;
    private SeekCompleteCallback seekCallback;

    public SeekCompleteListenerWrapper(MediaPlayer.OnSeekCompleteListener listener, SeekCompleteCallback callback) {
        super(listener);
        this.seekCallback = callback;
    }

    // XORs each char with its position times charMask and the given mask char.
    private static String decode(char mask, int length, int offset) {
        synchronized (CharDecoder.lock) {
            char[] cArr = new char[length];
            CharDecoder.index = 0;
            while (true) {
                int position = CharDecoder.index;
                if (position >= length) {
                    return new String(cArr);
                }
                // position * charMask is a long, so the XOR runs in 64 bits and the cast keeps the
                // low 16; at position 0 the char is just encodedChars[offset] ^ mask.
                cArr[position] = (char) (encodedChars[offset + position] ^ position * charMask ^ mask);
                position++;
                CharDecoder.index = position;
            }
        }
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        int fallback = 0;
        notifyCallback: {
            try {
                seekCallback.handleSeekComplete(this, mp);
            } catch (Throwable e3) {
                // TextUtils.indexOf on an empty string returns -1, and the other calls give 0. So
                // the first message is 31 chars at offset 0 and the second is 35 chars at offset
                // 31, right after it.
                ErrorReporter.report(decode((char) (ViewConfiguration.getFadingEdgeLength() >> 16), 30 - TextUtils.indexOf("", '0', 0, 0), TextUtils.indexOf("", '0', 0) + 1).intern(), decode((char) Color.red(0), 35 - (ViewConfiguration.getEdgeSlop() >> 16), View.getDefaultSize(0, 0) + 31).intern(), e3, false);
                // Leaving the block skips the counter update on the failure path.
                break notifyCallback;
            }
            // Control-flow counters; they do not affect the result.
            int currentNumber = branchState + 55;
            branchSeed = currentNumber % 128;
            int i = currentNumber % 2;
        }

        // fallback is 0, so the test is true only when a wrapped listener is set.
        if ((getListener() != null ? 1 : fallback) == 1) {
            int currentInnerNumber = branchState + 69;
            branchSeed = currentInnerNumber % 128;
            int i1 = currentInnerNumber % 2;
            getListener().onSeekComplete(mp);
        }

    }

    public interface SeekCompleteCallback {
        void handleSeekComplete(SeekCompleteListenerWrapper seekCompleteListenerWrapper, MediaPlayer mediaPlayer);
    }
}
