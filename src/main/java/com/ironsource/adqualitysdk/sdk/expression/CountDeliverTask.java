package com.ironsource.adqualitysdk.sdk.expression;

/**
 * Passes a count captured at construction to the owning CountTask's callback when the task is run.
 */
final class CountDeliverTask extends BaseTask {

    private CountTask owner;
    private int value;

    public CountDeliverTask(CountTask countTask, int i) {
        this.owner = countTask;
        this.value = i;
    }

    @Override
    public final void execute() {
        this.owner.callback.accept(this.value);
    }
}
