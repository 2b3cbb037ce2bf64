/*
 * Final registration step: after PostFrameTask adds the lifecycle callbacks, schedules frames on
 * the dispatcher held by the RegisterTask.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class ScheduleTask extends SafeTask {

    private PostFrameTask owner;

    public ScheduleTask(PostFrameTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FrameDispatcher.scheduleFrames(owner.owner.dispatcher);
    }
}
