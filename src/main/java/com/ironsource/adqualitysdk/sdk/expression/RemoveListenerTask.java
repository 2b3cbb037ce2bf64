/*
 * Removes a listener's entry from the dispatcher's listener table so FrameTask no longer posts its
 * update; frame scheduling itself is left unchanged.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class RemoveListenerTask extends SafeTask {

    private FrameDispatcher dispatcher;
    private EventData listener;

    public RemoveListenerTask(FrameDispatcher dispatcher, EventData listener) {
        super();
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        FrameDispatcher.getListeners(dispatcher).remove(listener);
    }
}
