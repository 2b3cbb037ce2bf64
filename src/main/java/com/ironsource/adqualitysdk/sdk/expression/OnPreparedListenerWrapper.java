/*
 * Wraps a MediaPlayer prepared listener so that a callback runs first and the wrapped listener
 * second. A Throwable from the callback is caught and reported through ErrorReporter.battery with
 * a tag and a message produced by decode, so the wrapped listener still runs. decode adds shift,
 * subtracts the static base from each char, then can rotate and reverse, using the shared
 * DecodeState fields under its lock. state and lastValue are static, so every instance steps the
 * same counters.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

public final class OnPreparedListenerWrapper extends ListenerHolder<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {

    public interface OnPreparedCallback {
        void onPrepared2(OnPreparedListenerWrapper wrapper, MediaPlayer mp);
    }

    private OnPreparedCallback callback;

    /**
     * base is subtracted from each decoded char, giving a net change of shift minus base; for
     * example shift 219 with base 118 adds 101.
     */
    private static int base = 118;
    /**
     * 253 / 253 evaluates to 1 when the class is initialised.
     */
    private static int state = 253 / 253;
    private static int lastValue;

    public OnPreparedListenerWrapper(MediaPlayer.OnPreparedListener listener, OnPreparedCallback callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        try {
            this.callback.onPrepared2(this, mp);
            // lastValue is updated only after a successful callback, so a failure leaves the later
            // parity test on the old value.
            lastValue = (state + 49) % 128;
        } catch (Throwable th) {
            // The cast to byte keeps only the low 8 bits of the meta-state mask, as a signed
            // value, before it is subtracted from 219.
            int rightAligned = 219 - (byte) KeyEvent.getModifierMetaStateMask();
            long threadTime = SystemClock.currentThreadTimeMillis();
            // The nested ternary maps the thread time to -1, 0 or 1 against -1; a non-negative
            // time gives 1, so time is 27.
            int time = 28 - (threadTime < -1 ? -1 : (threadTime == -1 ? 0 : 1));
            int offset = 13 + TextUtils.lastIndexOf("", '0', 0);
            String tag = decode(rightAligned, time, "", offset, false).intern();

            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.battery(
                    tag,
                    decode(
                            214 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)),
                            31 + Color.green(0),
                            "",
                            28 + TextUtils.getOffsetAfter("", 0),
                            true
                    ).intern(),
                    th,
                    false
            );
        }
        // Without a wrapped listener the method ends after the callback.
        if (getListener() != null) {
            int next = lastValue + 101;
            state = next % 128;
            // With lastValue 0 the sum is 101, which is odd, so the plain call at the end runs.
            if (next % 2 == 0) {
                getListener().onPrepared(mp);
                throw null;
            }
            getListener().onPrepared(mp);
        }
    }

    // Shifts each char, then optionally rotates and reverses the result
    private static String decode(
            int shift,
            int length,
            String encoded,
            int rotation,
            boolean reverse
    ) {
        char[] digest = encoded != null ? encoded.toCharArray() : null;
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (true) {
                if (DecodeState.index >= length) {
                    break;
                }
                DecodeState.current = digest[DecodeState.index];
                chars[DecodeState.index] = (char) (DecodeState.current + shift);
                chars[DecodeState.index] = (char) (chars[DecodeState.index] - base);
                DecodeState.index = DecodeState.index + 1;
            }
            // A positive rotation moves the first rotation chars to the end; for example length 4
            // and rotation 1 turn wxyz into xyzw.
            if (rotation > 0) {
                DecodeState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - DecodeState.rotation, DecodeState.rotation);
                System.arraycopy(copy, DecodeState.rotation, chars, 0, length - DecodeState.rotation);
            }
            // Reversal works on the already rotated chars.
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState.index = 0;
                while (true) {
                    if (DecodeState.index >= length) {
                        break;
                    }
                    reversed[DecodeState.index] = chars[(length - DecodeState.index) - 1];
                    DecodeState.index = DecodeState.index + 1;
                }
                chars = reversed;
            }
            return new String(chars);
        }
    }
}
