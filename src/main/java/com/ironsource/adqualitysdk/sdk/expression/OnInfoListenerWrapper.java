/*
 * Wraps a MediaPlayer info listener. The callback sees each info event first, and any Throwable it
 * raises is caught and reported through ErrorReporter.battery. After that, the wrapped listener's
 * boolean becomes the result. The callback's own return value is ignored, and with no wrapped
 * listener onInfo returns false. The report strings come from decode, which XORs table entries
 * with a position-scaled key while holding the XorDecodeState lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.PointF;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

public final class OnInfoListenerWrapper extends ListenerHolder<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {

    public interface OnInfoCallback {
        boolean onInfo2(OnInfoListenerWrapper wrapper, MediaPlayer mp, int what, int extra);
    }

    private OnInfoCallback callback;

    private static int counter = 1;
    private static int state;
    private static char[] table = {};
    private static long key = -380140740474299179L;

    public OnInfoListenerWrapper(MediaPlayer.OnInfoListener listener, OnInfoCallback callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        try {
            callback.onInfo2(this, mp, what, extra);
            state = (counter + 77) % 128;
        } catch (Throwable th) {
            // MeasureSpec.getSize(0) masks off the mode bits of 0 and gives 0, so this char leaves
            // the XOR unchanged.
            char mc = (char) View.MeasureSpec.getSize(0);
            float pointLength = PointF.length(0.0f, 0.0f);
            // PointF.length(0, 0) is 0, so the sign term is 0 and mcLength is 23.
            int mcLength = (pointLength > 0.0f ? 1 : (pointLength == 0.0f ? 0 : -1)) + 23;
            String decode = decode(mc, mcLength, ViewConfiguration.getTapTimeout() >> 16);

            float complexValue = TypedValue.complexToFloat(0);
            ErrorReporter.battery(decode.intern(), decode(
                    (char) (34848 - (complexValue > 0.0f ? 1 : (complexValue == 0.0f ? 0 : -1))),
                    27 + (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    23 + (ViewConfiguration.getJumpTapTimeout() >> 16)
            ).intern(), th, false);
        }
        // A missing wrapped listener reports the event as not handled.
        if (getListener() == null) {
            return false;
        }
        int stateCheck = counter + 9;
        state = stateCheck % 128;
        // With counter 1 the check value is 10, which is even, so the listener's result is
        // returned directly.
        if (stateCheck % 2 == 0) {
            return getListener().onInfo(mp, what, extra);
        }
        boolean handled = getListener().onInfo(mp, what, extra);
        // always fails with an ArithmeticException
        int trap = 91 / 0;
        return handled;
    }

    // XORs each table entry with its position times the key and the given char
    private static String decode(char c, int length, int base) {
        synchronized (XorDecodeState.lock) {
            char[] decoded = new char[length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < length) {
                // index * key is a long, so the XOR is done in 64 bits and the cast keeps only the
                // low 16 bits.
                decoded[XorDecodeState.index] = (char) ((int) (table[base + XorDecodeState.index] ^
                        (XorDecodeState.index * key) ^ c));
                XorDecodeState.index++;
            }
            return new String(decoded);
        }
    }
}
