/*
 * Unconditionally refreshes the config held by the AwClosure17 that posted it.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class RefreshTask extends BaseTask {
    private AwClosure17 outer;

    public RefreshTask(AwClosure17 o) {
        outer = o;
    }

    @Override
    public final void execute() {
        ConfigData.refresh(outer.config);
    }
}
