/*
 * Second registration step, posted on the dispatcher's handler: adds the lifecycle callbacks to
 * ActivityHolder, then queues a ScheduleTask to start frames.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class PostFrameTask extends SafeTask {

    public final RegisterTask owner;

    public PostFrameTask(RegisterTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute() {
        ActivityHolder.getInstance().addCallbacks(FrameDispatcher.getLifecycleCallbacks(owner.dispatcher));
        TaskRunner.run(new ScheduleTask(this));
    }
}
