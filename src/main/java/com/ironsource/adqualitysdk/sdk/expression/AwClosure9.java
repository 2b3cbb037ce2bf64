/*
 * Posts AwClosure9x3, built around this task, through MainThreadPoster.postNow, then initializes
 * the config with the stored context.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;

final class AwClosure9 extends BaseTask {
    private ConfigData config;
    public final Runnable runnable;
    private Context context;

    public AwClosure9(ConfigData configData, Runnable runnable1, Context context) {
        this.config = configData;
        this.runnable = runnable1;
        this.context = context;
    }

    @Override
    public final void execute() {
        MainThreadPoster.postNow(new AwClosure9x3(this));

        // initContext runs on the thread executing this task, right after the post is issued.
        ConfigData.initContext(config, context);
    }
}
