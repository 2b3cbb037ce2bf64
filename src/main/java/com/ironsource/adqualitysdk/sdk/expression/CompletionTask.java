/*
 * Wraps an AsyncStorage.VoidCallback as a BaseTask so it can be scheduled; execute only runs it.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class CompletionTask extends BaseTask {

    private AsyncStorage.VoidCallback task;

    public CompletionTask(AsyncStorage.VoidCallback task) {

        this.task = task;
    }

    @Override
    public final void execute() {
        task.run();
    }
}
