/*
 * Wraps a MediaPlayer completion listener so that a callback sees each completion first and the
 * original listener second. Any Throwable from the callback is caught and passed to
 * ErrorReporter.battery with two strings built by decode, so a failing callback does not stop the
 * wrapped listener from running. decode shifts each char by a base minus the static offset, then
 * can rotate and reverse, holding the DecodeState lock while it uses the shared static fields. The
 * static state and lastValue counters are stepped on each call.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class OnCompletionListenerWrapper extends ListenerHolder<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {

    public interface OnCompletionCallback {
        void onCompletion2(OnCompletionListenerWrapper wrapper, MediaPlayer mp);
    }

    /**
     * Receives the wrapper itself along with the player, so it can reach the original listener
     * through getListener.
     */
    private OnCompletionCallback callback;

    /**
     * offset is subtracted from every decoded char after the base is added, so the net shift is
     * base minus offset.
     */
    private static int offset = 33;
    private static int state = 1;
    private static int lastValue = 0;

    public OnCompletionListenerWrapper(MediaPlayer.OnCompletionListener listener, OnCompletionCallback callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        int test = lastValue + 103;
        state = test % 128;
        // The parity of lastValue + 103 chooses the path; with lastValue 0 the sum 103 is odd, so
        // challenger is null and only the callback runs.
        Object challenger = test % 2 == 0 ? "" : null;
        try {
            if (challenger == null) {
                this.callback.onCompletion2(this, mp);
            } else {
                this.callback.onCompletion2(this, mp);
                throw null;
            }
        } catch (Throwable th) {
            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
            float friction = ViewConfiguration.getScrollFriction();
            // Each ternary is a sign value of -1, 0 or 1, so these arguments sit one step from
            // their constants depending on the platform value.
            int timeoutOffset = 135 + (timeout > 0 ? 1 : (timeout == 0 ? 0 : -1));
            int frictionOffset = 30 - (friction > 0.0f ? 1 : (friction == 0.0f ? 0 : -1));
            int tapOffset = 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            String tag = decode(
                    timeoutOffset,
                    frictionOffset,
                    "",
                    tapOffset,
                    false
            ).intern();

            float pointLength = PointF.length(0.0f, 0.0f);
            ErrorReporter.battery(
                    tag,
                    decode(
                            130 - (pointLength > 0.0f ? 1 : (pointLength == 0.0f ? 0 : -1)),
                            33 - Color.blue(0),
                            "",
                            2 + ExpandableListView.getPackedPositionType(0L),
                            true
                    ).intern(),
                    th,
                    false
            );
        }
        // The wrapped listener runs only when one was supplied; with a null listener the callback
        // alone handles completion.
        if ((getListener() != null ? ' ' : 'V') == ' ') {
            lastValue = ((state + 3) % 128);
            getListener().onCompletion(mp);
        }
    }

    // Shifts each char, then optionally rotates and reverses the result
    private static String decode(
            int base,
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
                // Each output char is input plus base in char arithmetic, wrapping modulo 65536,
                // before offset is taken off; for example base 135 with offset 33 adds 102
                // overall.
                chars[DecodeState.index] = (char) (DecodeState.current + base);
                chars[DecodeState.index] = (char) (chars[DecodeState.index] - offset);
                DecodeState.index = DecodeState.index + 1;
            }
            // A positive rotation moves the first rotation chars to the end: with length 5 and
            // rotation 2, abcde becomes cdeab. If rotation exceeds length, arraycopy gets a
            // negative length and throws.
            if (rotation > 0) {
                DecodeState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - DecodeState.rotation, DecodeState.rotation);
                System.arraycopy(copy, DecodeState.rotation, chars, 0, length - DecodeState.rotation);
            }
            // Reversal runs after rotation, so cdeab becomes baedc.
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
