package com.ironsource.adqualitysdk.sdk.expression;

import java.util.ArrayList;

/**
 * Gives the owning LoadListTask's callback a new empty list, and is the result sent when that task
 * reports a failure.
 */
final class EmptyListDeliverTask extends BaseTask {

    private LoadListTask owner;

    public EmptyListDeliverTask(LoadListTask loadListTask) {
        this.owner = loadListTask;
    }

    @Override
    public final void execute() {
        this.owner.callback.onResult(new ArrayList<>());
    }
}
