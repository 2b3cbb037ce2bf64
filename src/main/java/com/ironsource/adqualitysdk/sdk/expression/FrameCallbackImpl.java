/*
 * Adapts a SafeTask to a Choreographer frame callback. Each frame runs the task through
 * TaskRunner.runChecked and sends any Throwable to SdkLogger2 instead of letting it leave doFrame.
 * FrameTask wraps itself in one of these and reposts it every frame. The log tag and message are
 * built at run time by the same string-building scheme as EventPayload, using this class's own
 * table and constants.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewConfiguration;

final class FrameCallbackImpl implements Choreographer.FrameCallback {

    /**
     * The task run on each frame; FrameTask passes itself, so this callback drives its repost
     * loop.
     */
    private SafeTask task;

    public FrameCallbackImpl(SafeTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void doFrame(long l) {
        // Catching Throwable, not just Exception, stops any failure in the task from propagating
        // out of doFrame into the Choreographer's frame processing.
        try {
            TaskRunner.runChecked(task);
        } catch (Throwable throwable) {
            // Tag and message are rebuilt and interned on every failure, and the throwable is
            // passed along with a false flag.
            SdkLogger2.logErrorFlagged(unscramble(-57 - View.MeasureSpec.makeMeasureSpec(0, 0), (short) (76 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), (ViewConfiguration.getTouchSlop() >> 8) + 325114548, (byte) ((ViewConfiguration.getScrollBarSize() >> 8) - 77), Color.rgb(0, 0, 0) - 1306918445).intern(), unscramble(-55 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (short) (TextUtils.getOffsetAfter("", 0) + 75), 325114559 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (byte) (View.getDefaultSize(0, 0) + 3), -1323695624 - View.MeasureSpec.getSize(0)).intern(), throwable, false);
        }
    }

    /**
     * Constants for this class's own string builder; they differ from EventPayload's and only fit
     * this byteTable.
     */
    private static int keyA = 1323695726;
    private static int keyB = -325114548;
    private static int offset = 69;
    private static byte[] byteTable = {104, -10, 29, 106, 108, 2, 108, 19, 75, 18, 68, -87, -61, -95, -28, -119, -67, -4, 116, -79, -81, -75, -64, -83, 0, 0};
    private static short[] shortTable;

    /**
     * Uses the same steps as EventPayload.unscramble: length n + offset, first char n3 + keyA,
     * then previous char plus (table entry + s) XOR b, read backwards. It writes the shared
     * DecodeState4 fields, so it must hold DecodeState4.lock for the whole build.
     */
    private static String unscramble(int n, short s, int n2, byte b, int n3) {
        synchronized (DecodeState4.lock) {
            StringBuilder sb = new StringBuilder();
            int length = n + offset;
            boolean rFlag = length == -1;
            if (rFlag) {
                if (byteTable != null) {
                    length = (byte) (byteTable[keyB + n2] + offset);
                } else {
                    length = (short) (shortTable[keyB + n2] + offset);
                }
            }
            // With keyB = -325114548, n2 = 325114548 and length 3, the start index is 1, so
            // entries 1 and then 0 supply the second and third chars.
            if (length > 0) {
                DecodeState4.index = n2 + length - 2 + keyB + (rFlag ? 1 : 0);
                DecodeState4.key = b;
                DecodeState4.current = (char) (n3 + keyA);
                sb.append(DecodeState4.current);
                DecodeState4.previous = DecodeState4.current;
                DecodeState4.count = 1;
                while (DecodeState4.count < length) {
                    if (byteTable != null) {
                        DecodeState4.current = (char) (DecodeState4.previous + ((byte) (byteTable[DecodeState4.index--] + s) ^ DecodeState4.key));
                    } else {
                        DecodeState4.current = (char) (DecodeState4.previous + ((short) (shortTable[DecodeState4.index--] + s) ^ DecodeState4.key));
                    }
                    sb.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                    DecodeState4.count++;
                }
            }
            return sb.toString();
        }
    }
}
