/*
 * Bound to the looper given at construction, it calls BroadcastManager.flush with its stored
 * manager for message code 1 and hands every other message to the default Handler handling.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler that asks the broadcast manager to flush when it receives message 1.
 */
final class MainThreadHandler extends Handler {

    private BroadcastManager broadcastManager;

    public MainThreadHandler(BroadcastManager broadcastManager, Looper mainLooper) {
        // Binding to this looper makes the flush run on that looper's thread, whichever thread
        // posted the message.
        super(mainLooper);
        this.broadcastManager = broadcastManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != 1) {
            super.handleMessage(msg);
        } else {
            BroadcastManager.flush(broadcastManager);
        }
    }
}
