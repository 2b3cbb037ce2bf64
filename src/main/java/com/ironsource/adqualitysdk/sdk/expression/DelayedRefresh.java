/*
 * Runs a later config refresh for a RequestCallback, calling its starter's refresh with the
 * callback's context and session state and false as the last argument.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class DelayedRefresh extends BaseTask {
    private RequestCallback outer;

    public DelayedRefresh(RequestCallback requestCallback) {
        this.outer = requestCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.BaseTask
    public final void execute() {
        this.outer.starter.refresh(this.outer.context, this.outer.sessionState, false);
    }
}
