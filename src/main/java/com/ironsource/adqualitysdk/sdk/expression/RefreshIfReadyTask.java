/*
 * Refreshes the config of the enclosing AwClosure20 only when ConfigData reports it ready, and
 * does nothing otherwise.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class RefreshIfReadyTask extends BaseTask {
    private AwClosure20 outer;

    public RefreshIfReadyTask(AwClosure20 o) {
        outer = o;
    }

    @Override
    public final void execute() {
        if (ConfigData.isReady(outer.config))
            ConfigData.refresh(outer.config);
    }
}
