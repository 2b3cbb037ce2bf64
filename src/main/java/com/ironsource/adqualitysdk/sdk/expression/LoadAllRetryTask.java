/*
 * Calls ConfigData.loadAll with the config, context, map and callback of the AwClosure reached
 * through the ConfigFetchedCallback that scheduled it.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class LoadAllRetryTask extends BaseTask {
    private ConfigFetchedCallback outer;

    public LoadAllRetryTask(ConfigFetchedCallback o) {
        outer = o;
    }

    @Override
    public final void execute() {
        AwClosure o = outer.parent;
        ConfigData.loadAll(o.config, o.context, o.map, o.callback);
    }
}
