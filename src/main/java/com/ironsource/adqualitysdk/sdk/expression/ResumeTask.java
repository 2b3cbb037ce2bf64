/*
 * On activity resume, asks the FrameDispatcher, reached through LifecycleCallbacks and
 * RegisterTask, to schedule frames again.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class ResumeTask extends SafeTask {

    private LifecycleCallbacks owner;

    public ResumeTask(LifecycleCallbacks owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FrameDispatcher.scheduleFrames(owner.owner.dispatcher);
    }
}
