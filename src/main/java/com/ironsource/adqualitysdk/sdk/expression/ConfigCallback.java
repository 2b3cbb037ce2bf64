/*
 * Holds the settings for one configuration request and starts it when signalled. onReady posts a
 * ConfigFetchTask through TaskRunner, and later tasks in that chain read these final fields back
 * through this object.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;

final class ConfigCallback implements Callback
{
    public final CallbackRegistry  registry;
    /**
     * Checked by ConfigFetchTask; when false, no fetch is made.
     */
    public final boolean loadConfig;
    public final Context context;
    /**
     * When true, ConfigRequestTask reports customUrl, or a built-in string if customUrl is null.
     */
    public final boolean useCustomUrl;
    public final String customUrl;
    /**
     * When true, ConfigRequestTask flushes the event manager after sending its event.
     */
    public final boolean notify;


    public ConfigCallback(CallbackRegistry callbackregistry, boolean flag, Context context1, boolean flag1, String s, boolean flag2)
    {
        registry = callbackregistry;
        loadConfig = flag;
        context = context1;
        useCustomUrl = flag1;
        customUrl = s;
        notify = flag2;
    }

    @Override
    public final void onReady()
    {
        TaskRunner.post(new ConfigFetchTask(this));
    }
}
