/*
 * On pause, reaches the FrameDispatcher through LifecycleCallbacks and its RegisterTask, then
 * queues a ClearScheduledTask for it instead of clearing directly.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class PauseTask extends SafeTask {

    private LifecycleCallbacks owner;

    public PauseTask(LifecycleCallbacks owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FrameDispatcher dispatcher = owner.owner.dispatcher;
        TaskRunner.run(new ClearScheduledTask(dispatcher));
    }
}
