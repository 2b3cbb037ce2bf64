/*
 * Built by ConnectivityReceiver.onReceive and handed to TaskRunner.run. It compares the intent's
 * action with a decoded constant and ignores any other action. On a match it picks one of three
 * main-thread follow-ups, first by a boolean extra and then by a live network check. Its decode
 * helper turns pairs of ints into text with a 16-round Feistel cipher, serialised on BlockCipher's
 * lock because BlockCipher keeps its working state in static fields.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

/** Asynchronous task detects android connectivity state based on intent action. */
final class ConnectivityTask extends SafeTask {
    /**
     * Cloned on every decode call, so whatever expandKey does only touches a private copy.
     */
    private static int[] keyStream = {};
    private static int counterOffset = 1;
    private static int lastIndex;
    private Intent intent;
    private Context context;

    /**
     * Public so the callback classes can reach the receiver through their owning task.
     */
    public final ConnectivityReceiver receiver;

    ConnectivityTask(ConnectivityReceiver receiver, Intent intent, Context context) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void execute() {
        int next = counterOffset + 65;
        lastIndex = next % 128;
        int i = next % 2;
        try {
            // If getAction returns null, equals throws and the catch block below reports the
            // failure.
            if ((intent.getAction().equals(decode(new int[]{},35 - TextUtils.lastIndexOf("", '0', 0, 0)).intern()) ? 'M' : '7') != '7') {
                int next2 = counterOffset + 53;
                lastIndex = next2 % 128;
                int i2 = next2 % 2;
                SdkLogger2.logDebugMessage(ConnectivityReceiver.getLogTag(), decode(new int[]{},27 + KeyEvent.getDeadChar(0, 0)).intern());
                // A true extra takes priority over the live query; only when it is absent or false
                // does hasNetwork choose between the connected and fallback callbacks.
                if (intent.getBooleanExtra(decode(new int[]{},13 - TextUtils.lastIndexOf("", '0')).intern(), false)) {
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    SdkLogger2.logDebugMessage(ConnectivityReceiver.getLogTag(), decode(new int[]{},32 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern());
                    TaskRunner.runOnMainThread(new DisconnectedCallback(this));
                } else if (ConnectivityReceiver.hasNetwork(receiver, context)) {
                    TaskRunner.runOnMainThread(new ConnectedCallback(this));
                } else {
                    TaskRunner.runOnMainThread(new FallbackCallback(this));
                }
            }
        } catch (Exception e) {
            // Exceptions from the checks are reported with the receiver's tag instead of leaving
            // execute.
            ErrorReporter.report(ConnectivityReceiver.getLogTag(), decode(new int[]{},18 + TextUtils.getOffsetAfter("", 0)).intern(), e, false);
        }
    }

    /**
     * Takes data two ints at a time and splits each int into high and low 16-bit chars to form
     * left and right halves. Each of the 16 rounds XORs the left half with a round key and mixes
     * it into the right through BlockCipher.round. After the last swap is undone, key words 16 and
     * 17 are XORed in. A four-int input yields eight chars, of which the first i are kept;
     * data.length must be even.
     */
    private static String decode(int[] data, int i) {
        synchronized (BlockCipher.lock) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[(data.length << 1)];
            int[] iArr2 = (int[]) keyStream.clone();
            // Reset because the index is a shared static that is left at the end of the previous
            // call.
            BlockCipher.index = 0;
            while (true) {
                int i3 = BlockCipher.index;
                if (i3 >= data.length) {
                    return new String(cArr2, 0, i);
                }
                cArr[0] = (char) (data[i3] >> 16);
                cArr[1] = (char) data[i3];
                cArr[2] = (char) (data[i3 + 1] >> 16);
                cArr[3] = (char) data[i3 + 1];
                BlockCipher.left = (cArr[0] << 16) + cArr[1];
                BlockCipher.right = (cArr[2] << 16) + cArr[3];
                BlockCipher.expandKey(iArr2);
                for (int i4 = 0; i4 < 16; i4++) {
                    int i5 = BlockCipher.left ^ iArr2[i4];
                    BlockCipher.left = i5;
                    BlockCipher.right = BlockCipher.round(i5) ^ BlockCipher.right;
                    int i6 = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = i6;
                }
                int i7 = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = i7;
                BlockCipher.right = i7 ^ iArr2[16];
                BlockCipher.left ^= iArr2[17];
                int i8 = BlockCipher.right;
                int i9 = BlockCipher.left;
                cArr[0] = (char) (i9 >>> 16);
                cArr[1] = (char) i9;
                int i10 = BlockCipher.right;
                cArr[2] = (char) (i10 >>> 16);
                cArr[3] = (char) i10;
                BlockCipher.expandKey(iArr2);
                int i11 = BlockCipher.index;
                cArr2[i11 << 1] = cArr[0];
                cArr2[(i11 << 1) + 1] = cArr[1];
                cArr2[(i11 << 1) + 2] = cArr[2];
                cArr2[(i11 << 1) + 3] = cArr[3];
                BlockCipher.index = i11 + 2;
            }
        }
    }
}
