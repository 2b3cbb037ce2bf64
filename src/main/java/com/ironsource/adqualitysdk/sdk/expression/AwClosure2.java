/*
 * Runs a Runnable through MainThreadPoster.runNow by wrapping it in an anonymous BaseTask.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class AwClosure2 extends BaseTask {
    public final Runnable runnable;

    public AwClosure2(Runnable runnable1) {
        this.runnable = runnable1;
    }

    @Override
    public final void execute() {
        // The anonymous task reads the runnable through this captured reference only when it is
        // executed.
        AwClosure2 self = this;
        MainThreadPoster.runNow(new BaseTask() {
            @Override
            public final void execute() {
                self.runnable.run();
            }
        });
    }
}
