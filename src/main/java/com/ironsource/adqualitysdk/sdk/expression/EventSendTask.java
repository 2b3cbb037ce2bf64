/*
 * Reports one event name to the registry's AdManager off the caller's thread. The name goes in a
 * one-element list, under an event type that decode builds. decode runs a 16-round Feistel-style
 * reversal on each pair of chars, using the four static key chars.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;

import java.util.Collections;

final class EventSendTask extends SafeTask  {
    private EventListener parent;
    private String eventName;

    /**
     * Reads chars in pairs, so the input length must be even. Each pair goes through 16 rounds:
     * each round takes a keyed mix of set[0] away from set[1], then a mix of the new set[1] away
     * from set[0], and lowers sum by a fixed step. The result is cut to length chars. It holds the
     * StringDecoderState lock because the index is shared.
     */
    private static String decode(String string, int length)
    {
        char[] v = (char[]) (string != null ? string.toCharArray() : string);
        synchronized (StringDecoderState.lock)
        {
            char[] data = new char[v.length];
            StringDecoderState.index = 0;
            char[] set = new char[2];
            while (StringDecoderState.index < v.length)
            {
                set[0] = v[StringDecoderState.index];
                set[1] = v[StringDecoderState.index + 1];

                // sum starts where the forward rounds would have ended and steps back by the same
                // amount each round.
                int sum = 0xe370;
                for (int i = 0; i < 16; i++) {
                    set[1] -= (set[0] + sum) ^ ((set[0] << 4) + keyD) ^ ((set[0] >>> 5) + keyA);
                    set[0] -= (set[1] + sum) ^ ((set[1] << 4) + keyB) ^ ((set[1] >>> 5) + keyC);
                    sum -= 0x9e37;
                }
                data[StringDecoderState.index] = set[0];
                data[StringDecoderState.index + 1] = set[1];

                StringDecoderState.index += 2;
            }
            string = new String(data, 0, length);
        }
        return string;
    }

    private static int counterA = 0;
    private static int counterB = 1;

    // Keys of the string decoder
    private static char keyA = '\u50b8';
    private static char keyB = '\u13c2';
    private static char keyC = '\ubde2';
    private static char keyD = '\u3b56';

    public EventSendTask(EventListener eventlistener, String s)
    {
        parent = eventlistener;
        eventName = s;
    }

    @Override
    public final void execute()
    {
        int i = counterA + 51;
        counterB = i % 128;
        i %= 2;
        AdManager admanager = CallbackRegistry.getAdManager(parent.initTask.registry);
        // Collections.singletonList gives an immutable list holding just this event.
        admanager.sendEvent(decode("", View.MeasureSpec.getSize(0) + 23).intern(), Collections.singletonList(eventName));
        int j = counterB + 23;
        counterA = j % 128;
        if (j % 2 == 0)
            return;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
