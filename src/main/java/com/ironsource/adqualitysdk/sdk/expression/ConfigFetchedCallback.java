/*
 * Runs after AwClosure's fetch and, only if the config reports ready, schedules LoadAllRetryTask
 * after the SDK delay; otherwise nothing further happens here.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class ConfigFetchedCallback extends BaseTask {
    public final AwClosure parent;

    public ConfigFetchedCallback(AwClosure o) {
        parent = o;
    }

    @Override
    public final void execute() {
        if (ConfigData.isReady(parent.config)) {
            MainThreadPoster.postDelayed(new LoadAllRetryTask(this), SdkManager.getInstance().getDelay());
        }
    }
}
