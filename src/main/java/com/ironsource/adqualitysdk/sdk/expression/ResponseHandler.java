/*
 * Interprets the server's reply to an upload sent by EventGenerationHandler. A 2xx code logs the
 * uploaded events, discards each stored record's source from the manager's storage, and posts a
 * FailureTask. Any other code posts a LogEventTask with the code and message, and a 403 also posts
 * a CompletionTask for every pending callback. A transport failure posts a DispatchTask. Every
 * follow-up runs through MainThreadPoster.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * Handles the response of an event upload request.
 */

final class ResponseHandler implements ResponseCallback {

    private static int decodeCounter = 0;
    private static int decodeState = 1;
    private static long decodeKey = 825120361375802077L;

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

    public final EventGenerationHandler parent;

    public ResponseHandler(EventGenerationHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(ConfigEntry entry) {
        boolean status;
        final int code = entry.getMeta().getCode();
        final String message = entry.getMeta().getMessage();
        // Success is the inclusive range 200 to 299, so 204 succeeds while 301 and 403 do not.
        if (code >= 200 && code <= 299) {
            status = true;
            ImageLoader.logDebugWithObject(
                    decryptString("", Long.signum(ViewConfiguration.getZoomControlsTimeout())).intern(),
                    decryptString("", -TextUtils.lastIndexOf("", '0', 0, 0)).intern(), this.parent.events
            );
        } else {
            status = false;
            if (code == 403) {
                // Holds the manager's monitor while iterating, so any code that changes the
                // pending list under the same lock cannot change it mid-loop.
                synchronized (this.parent.manager) {
                    // Each pending callback gets its own CompletionTask on the main thread.
                    for (final AsyncStorage.VoidCallback callback : (List<AsyncStorage.VoidCallback>) EventManager.getPendingCallbacks(this.parent.manager)) {
                        MainThreadPoster.post(new CompletionTask(callback));
                    }
                }
            } else {
                // Every non-2xx code other than 403 writes a debug line that holds the code and
                // the server message.
                ImageLoader.logDebugMessage(
                        decryptString("", 1 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(),
                        decryptString("", 1 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern() + code + decryptString("", -TextUtils.lastIndexOf("", '0', 0, 0)).intern() + message
                );
            }
        }
        if (status) {
            // Sources are discarded only after success, so a failed upload leaves its records in
            // storage.
            for (final ConfigRecord record : (List<ConfigRecord>)(Object)this.parent.records) {
                (EventManager.getStorage(this.parent.manager)).discard(record.getSource());
            }
            // After a 2xx reply the entry goes to FailureTask on the main thread.
            MainThreadPoster.post(new FailureTask(this, entry));
        } else {
            // The LogEventTask receives the code and message already read above, so it needs no
            // second read of the entry's meta.
            MainThreadPoster.post(new LogEventTask(this, entry, code, message));
        }
    }

    @Override
    public final void onFailure(final ConfigEntry entry, final String s) {
        // No status is checked here; the entry and the failure text go straight to DispatchTask on
        // the main thread.
        MainThreadPoster.post(new DispatchTask(this, entry, s));
        decodeCounter = (decodeState + 43) % 128;
    }

}
