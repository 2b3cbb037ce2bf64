/*
 * Starts the config fetch if the callback allows it, giving a SendEventTask to the registry's
 * AdManager as the step that runs next.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class ConfigFetchTask extends SafeTask {
    public final ConfigCallback configCallback;

    @Override
    public final void execute()
    {
        ConfigCallback configcallback = configCallback;
        if (configcallback.loadConfig)
        {
            // The SendEventTask keeps this task, so later steps can reach the same ConfigCallback.
            CallbackRegistry.getAdManager(configcallback.registry).fetchConfig(configCallback.context, new SendEventTask(this));
        }
    }

    public ConfigFetchTask(ConfigCallback configcallback)
    {
        configCallback = configcallback;
    }
}
