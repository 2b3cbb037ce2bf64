/*
 * First registration step for a FrameDispatcher: creates its lifecycle callbacks and posts
 * PostFrameTask to the dispatcher's handler.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class RegisterTask extends SafeTask {

    public final FrameDispatcher dispatcher;

    public RegisterTask(FrameDispatcher dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute() {
        // The null check makes every run after the first do nothing, so callbacks are set up and
        // PostFrameTask is posted only once.
        if (FrameDispatcher.getLifecycleCallbacks(dispatcher) == null) {
            FrameDispatcher.setLifecycleCallbacks(dispatcher, new LifecycleCallbacks(this));
            FrameDispatcher.getHandler(dispatcher).post(new PostFrameTask(this));
        }
    }
}
