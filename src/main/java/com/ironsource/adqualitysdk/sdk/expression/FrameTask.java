/*
 * Runs one step of the FrameDispatcher loop. While the dispatcher reports it is scheduled, this
 * task posts every listener's wrapper task to the dispatcher's handler. It then re-registers
 * itself for the next frame through a cached FrameCallbackImpl. Once the dispatcher is no longer
 * scheduled, it drops the cached callback and does not repost, which ends the loop.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.Choreographer;

import java.util.HashMap;

final class FrameTask extends SafeTask {

    private FrameDispatcher dispatcher;

    public FrameTask(FrameDispatcher dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute() {
        if (FrameDispatcher.isScheduled(dispatcher)) {
            HashMap<EventData, SafeTask> listeners = FrameDispatcher.copyListeners(dispatcher);
            for (EventData l : listeners.keySet()) {
                FrameDispatcher.getHandler(dispatcher).post(listeners.get(l));
            }
            // The callback is created once and reused for later frames until it is set back to
            // null.
            if (FrameDispatcher.getFrameCallback(dispatcher) == null) {
                FrameDispatcher.setFrameCallback(dispatcher, new FrameCallbackImpl(FrameTask.this));
            }
            Choreographer.getInstance().postFrameCallback(FrameDispatcher.getFrameCallback(dispatcher));
            return;
        }
        FrameDispatcher.setFrameCallback(dispatcher, null);
    }

}
