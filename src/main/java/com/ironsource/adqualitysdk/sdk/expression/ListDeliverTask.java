package com.ironsource.adqualitysdk.sdk.expression;

import java.util.List;

/**
 * Passes the list gathered by a LoadListTask, as the same list object, to that task's callback
 * when run.
 */
final class ListDeliverTask extends BaseTask {

    private List list;
    private LoadListTask owner;

    public ListDeliverTask(LoadListTask loadListTask, List list2) {
        this.owner = loadListTask;
        this.list = list2;
    }

    @Override
    public final void execute() {
        this.owner.callback.onResult(this.list);
    }
}
