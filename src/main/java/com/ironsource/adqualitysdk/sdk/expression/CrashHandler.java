/*
 * Acts as a thread's uncaught-exception handler. On a crash it reports the throwable through
 * Logger, asks the EventManager to flush its queued events, and then hands the same thread and
 * throwable to the handler returned by EventManager.getPreviousHandler, so the earlier crash
 * behaviour still runs. The report text is produced by decryptString, which uses the shared
 * StringDecoderA state under its lock.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * Reports uncaught exceptions, then forwards them to the previous handler.
 */

final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static int decodeCounter = 1;
    private static int decodeState = 0;
    private static long decodeKey = -5840101160116598947L;

    /**
     * Passes the chars through StringDecoderA.transform with this class's key. It then XORs each
     * char from index 4 onward with one of the first four chars and with its offset times the key,
     * and drops the first four chars from the result. It holds StringDecoderA.lock because cursor
     * and shift are shared static fields.
     */
    private static String decryptString(String str, int key) {
        char[] data;
        if (str != null) {
            data = str.toCharArray();
        } else {
            data = (char[]) (Object) str;
        }
        synchronized (StringDecoderA.lock) {
            data = StringDecoderA.transform(decodeKey, data, key);
            int index;
            for (StringDecoderA.cursor = 4; StringDecoderA.cursor < data.length; StringDecoderA.cursor++) {
                index = StringDecoderA.cursor - 4;
                StringDecoderA.shift = index;
                int i = StringDecoderA.cursor;
                long r3 = ((data[StringDecoderA.cursor] ^ data[StringDecoderA.cursor % 4]) ^ StringDecoderA.shift * decodeKey);
                data[i] = (char) r3;
            }
            return new String(data, 4, data.length - 4);
        }
    }

    /**
     * Supplies the event flush and the handler that was installed before this one.
     */
    private EventManager manager;

    public CrashHandler(final EventManager manager) {
        this.manager = manager;
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable e) {
        decodeState = (decodeCounter + 115) % 128;
        Logger.report(
                decryptString("", -MotionEvent.axisFromString("")).intern(),
                decryptString("", 1 + ((int) ExpandableListView.getPackedPositionType(0L))).intern(),
                decryptString("", 1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), e
        );
        // Events are flushed before forwarding, so the flush happens before the previous handler
        // gets control of the crash.
        this.manager.flushEvents();
        // The original thread and throwable are passed on unchanged.
        EventManager.getPreviousHandler(this.manager).uncaughtException(thread, e);
        decodeCounter = (decodeState + 29) % 128;
    }

}
