/*
 * Wraps a Task2 so that running this BaseTask hands it to MainThreadPoster.post rather than
 * running it here.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class CpClosure10 extends BaseTask {
    private Task2 task;

    public CpClosure10(Task2 task1) {
        super();
        this.task = task1;
    }

    @Override
    public final void execute() {
        MainThreadPoster.post(this.task);
    }
}
