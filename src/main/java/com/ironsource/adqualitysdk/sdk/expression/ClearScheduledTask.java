/*
 * Task form of FrameDispatcher.clearScheduled for one dispatcher; PauseTask queues it when an
 * activity is paused.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class ClearScheduledTask extends SafeTask {

    private FrameDispatcher dispatcher;

    public ClearScheduledTask(FrameDispatcher dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute() {
        FrameDispatcher.clearScheduled(dispatcher);
    }
}
