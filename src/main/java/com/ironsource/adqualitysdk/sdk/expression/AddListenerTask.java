/*
 * Registers an EventData listener with a FrameDispatcher, then asks the dispatcher to schedule
 * frames so the listener starts getting updates.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class AddListenerTask extends SafeTask {

    private FrameDispatcher dispatcher;
    public final EventData listener;

    public AddListenerTask(FrameDispatcher dispatcher, EventData listener) {
        super();
        this.dispatcher = dispatcher;
        this.listener = listener;
    }


    @Override
    public final void execute() {
        // The stored wrapper only calls listener.update(); FrameTask later posts each stored
        // wrapper to the dispatcher's handler.
        FrameDispatcher.getListeners(dispatcher).put(listener, new SafeTask() {
            @Override
            public final void execute() {
                listener.update();
            }
        });
        FrameDispatcher.scheduleFrames(dispatcher);
    }

}
