/*
 * Turns Activity lifecycle callbacks into named events dispatched through the owning Context2.
 * Each callback decodes an event name, wraps the activity and sometimes its Bundle in a list, and
 * passes them to sendEventToListeners. That method dispatches once at once with flag true, then
 * posts a ForwardTask that dispatches again later with flag false. Both string decoders keep their
 * working state in static fields of CharDecoder or BlockDecoder, so they hold that class's lock
 * while decoding.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class CpClosure6 extends ActivityCallbacks2 {
    // keys of the two string decoders below
    private static long charKey = -2301496079368784551L;
    private static int[] blockKeys = {};

    /**
     * Passed to Context2.isTracked to decide whether a given activity's events are sent.
     */
    private final List listeners;

    private Context2 owner;

    /**
     * The name dispatched is the result of l_2.a, given a decoded string, a fresh StringBuilder
     * and the event name. The caller's flag becomes the third dispatch argument, and the fourth is
     * always false.
     */
    private void sendEvent(String str, boolean flag, List<Object> list) {
        Context2 context = this.owner;
        StringBuilder builder = new StringBuilder();
        Context2.dispatch(context,
                androidx.recyclerview.widget.l_2.a(decode("",
                1 - (ViewConfiguration.getEdgeSlop() >> 16)), builder, str), flag, false, list);
    }

    /**
     * Static entry point for ForwardTask, the only caller shown, which passes false as the flag.
     */
    public static void forwardEvent(CpClosure6 closure, String str, List list) {
        closure.sendEvent(str, false, list);
    }

    private void sendActivityEvent(String str, Activity activity, Bundle bundle) {
        sendEventToListeners(str, Arrays.asList(activity, bundle));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Events for activities that isTracked rejects are dropped. The pre-destroy and
        // post-destroy callbacks further down skip this check.
        if (Context2.isTracked(activity, this.listeners)) {
            // The decoded name is interned, so equal event names share one String instance.
            sendActivityEvent(decode("",
                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 1).intern(), activity, bundle);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (Context2.isTracked(activity, this.listeners)) {
            sendActivitySingle(decode("",
                    1 - TextUtils.indexOf("", "", 0, 0)).intern(), activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (Context2.isTracked(activity, this.listeners)) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            sendActivitySingle(decode("",
                    zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1).intern(), activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (Context2.isTracked(activity, this.listeners)) {
            sendActivitySingle(decode("",
                    KeyEvent.getDeadChar(0, 0) + 1).intern(), activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (Context2.isTracked(activity, this.listeners)) {
            sendActivityEvent(decodeBlocks(new int[]{},
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 27).intern(), activity, bundle);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (Context2.isTracked(activity, this.listeners)) {
            sendActivitySingle(decodeBlocks(new int[]{},
                    16 - TextUtils.indexOf("", '0')).intern(), activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (Context2.isTracked(activity, this.listeners)) {
            sendActivitySingle(decode("",
                    1 - View.MeasureSpec.getSize(0)).intern(), activity);
        }
    }

    /**
     * No isTracked check here, so every activity's pre-destroy event is sent.
     */
    @Override
    public final void onActivityPreDestroyed(Activity activity) {
        sendActivitySingle(decode("",
                1 - Color.green(0)).intern(), activity);
    }

    /**
     * Each event goes out twice: synchronously with flag true, then again with flag false from a
     * ForwardTask that MainThreadPoster.postAsync runs later.
     */
    private void sendEventToListeners(String str, List list) {
        sendEvent(str, true, list);
        MainThreadPoster.postAsync(new ForwardTask(this, str, list));
    }

    // Decodes an encoded string constant.
    private static String decode(String s, int offset) {
        // A null input gives prepare a null array.
        char[] chars = s != null ? s.toCharArray() : null;
        // The loop counters live in static CharDecoder fields, so concurrent decodes must be
        // serialized on its lock.
        synchronized (CharDecoder.lock) {
            char[] result = CharDecoder.prepare(charKey, chars, offset);
            // The first four chars of the prepared array act as a key and are not part of the
            // output, so decoding starts at index 4.
            CharDecoder.index = 4;
            while (CharDecoder.index < result.length) {
                CharDecoder.position = CharDecoder.index - 4;
                int i = CharDecoder.index;
                // Each char is XORed with one of the four leading key chars (cycling by index mod
                // 4) and with its offset past the key times charKey, cast to char.
                result[i] = (char) (result[i] ^ result[i % 4] ^ CharDecoder.position * charKey);
                CharDecoder.index++;
            }
            // Drops the four key chars. The prepared array must therefore hold at least four
            // chars.
            return new String(result, 4, result.length - 4);
        }
    }

    @Override
    public final void onActivityPostDestroyed(Activity activity) {
        sendActivitySingle(decode("",
                -TextUtils.indexOf("", '0', 0)).intern(), activity);
    }

    // Decodes an encoded string constant stored as pairs of 32-bit blocks.
    private static String decodeBlocks(int[] data, int length) {
        // BlockDecoder's left, right and index are static, so this lock keeps concurrent decodes
        // apart.
        synchronized (BlockDecoder.lock) {
            char[] block = new char[4];
            char[] out = new char[data.length << 1];
            // Works on a copy because updateKeys changes the array, which keeps blockKeys the same
            // across calls.
            int[] keys = blockKeys.clone();
            BlockDecoder.index = 0;
            // Takes two ints per step and turns them into four chars. The data array must have
            // even length, or data[i1 + 1] overruns.
            while (BlockDecoder.index < data.length) {
                int i1 = BlockDecoder.index;
                block[0] = (char) (data[i1] >> 16);
                block[1] = (char) data[i1];
                block[2] = (char) (data[i1 + 1] >> 16);
                block[3] = (char) data[i1 + 1];
                BlockDecoder.left = (block[0] << 16) + block[1];
                BlockDecoder.right = (block[2] << 16) + block[3];
                BlockDecoder.updateKeys(keys);
                // Sixteen rounds each XOR left with the next key, mix right with round(left) and
                // swap the halves. This uses keys 0 to 15, and the steps below use keys 16 and 17,
                // so keys needs at least 18 entries.
                for (int r = 0; r < 16; r++) {
                    BlockDecoder.right = BlockDecoder.round(BlockDecoder.left ^= keys[r]) ^ BlockDecoder.right;
                    int swap = BlockDecoder.left;
                    BlockDecoder.left = BlockDecoder.right;
                    BlockDecoder.right = swap;
                }
                // Undoes the last round's swap before the two final key XORs.
                int swap = BlockDecoder.left;
                BlockDecoder.left = BlockDecoder.right;
                BlockDecoder.right = swap;
                BlockDecoder.right = swap ^ keys[16];
                BlockDecoder.left ^= keys[17];
                int left = BlockDecoder.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockDecoder.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                // The keys are updated again after each block, so every block sees a different key
                // state.
                BlockDecoder.updateKeys(keys);
                int pos = BlockDecoder.index;
                out[pos << 1] = block[0];
                out[(pos << 1) + 1] = block[1];
                out[(pos << 1) + 2] = block[2];
                out[(pos << 1) + 3] = block[3];
                BlockDecoder.index = pos + 2;
            }
            // Output has two chars per input int. The length argument truncates it and must not
            // exceed data.length * 2.
            return new String(out, 0, length);
        }
    }

    public CpClosure6(Context2 context2, List list) {
        super();
        this.owner = context2;
        this.listeners = list;
    }

    private void sendActivitySingle(String str, Activity activity) {
        sendEventToListeners(str, Collections.singletonList(activity));
    }

    /**
     * Carries the event name and argument list into the later, posted pass of
     * sendEventToListeners.
     */
    static final class ForwardTask extends BaseTask {
        private List args;
        private String name;
        private CpClosure6 parent;

        public ForwardTask(CpClosure6 closure, String str, List list) {
            super();
            this.parent = closure;
            this.name = str;
            this.args = list;
        }

        @Override
        public final void execute() {
            CpClosure6.forwardEvent(this.parent, this.name, this.args);
        }
    }
}
