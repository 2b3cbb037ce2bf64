/*
 * Hands the config, context, entries, keys and callback held by the AwClosure14 that scheduled it
 * to ConfigData.processEntries.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class ProcessEntriesTask extends BaseTask {
    private AwClosure14 outer;

    public ProcessEntriesTask(AwClosure14 o) {
        outer = o;
    }

    @Override
    public final void execute() {
        AwClosure14 o = outer;
        ConfigData.processEntries(o.config, o.context, o.entries, o.keys, o.callback);
    }
}
