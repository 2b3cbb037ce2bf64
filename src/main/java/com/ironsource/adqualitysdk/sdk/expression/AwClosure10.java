/*
 * Builds call arguments for a key and ad unit, and when that succeeds passes them with the type,
 * tag and info provider to ConfigData.handleResult, which also receives the callback.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;

final class AwClosure10 extends BaseTask {
    private ConfigData config;
    private Context context;
    private String key;
    private AdUnit2 adUnit;
    private String type;
    private String tag;
    private SdkInfoProvider infoProvider;
    private BaseTask callback;

    public AwClosure10(ConfigData configData, Context context, String s, AdUnit2 adUnit, String s1, String s2, SdkInfoProvider infoProvider,
                        BaseTask callback) {
        this.config = configData;
        this.context = context;
        this.key = s;
        this.adUnit = adUnit;
        this.type = s1;
        this.tag = s2;
        this.infoProvider = infoProvider;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        CallArgs args = ConfigData.buildCallArgs(config, context, key, adUnit);
        // A null result means no arguments could be built; the callback is then posted directly so
        // the caller is still notified without handleResult.
        if (args != null)
            ConfigData.handleResult(config, context, type, tag, infoProvider, args, true, adUnit, callback);
        else {
            MainThreadPoster.post(callback);
        }
    }
}
