/*
 * Wraps a plain Runnable as a BaseTask; execute runs it on whatever thread executes the task.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class AwClosure11 extends BaseTask {
    private Runnable runnable;

    public AwClosure11(Runnable runnable1) {
        this.runnable = runnable1;
    }

    @Override
    public final void execute() {
        runnable.run();
    }
}
