/*
 * Triggers a config refresh by posting RefreshTask, which calls ConfigData.refresh on the config
 * held here.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class AwClosure17 extends BaseTask {
    public final ConfigData config;

    public AwClosure17(ConfigData configData) {
        this.config = configData;
    }

    @Override
    public final void execute() {
        MainThreadPoster.postNow(new RefreshTask(this));
    }
}
