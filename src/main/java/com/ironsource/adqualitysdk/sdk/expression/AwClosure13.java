/*
 * Registers a key, lowercased, as a fresh entry in the config's entry store, then posts
 * StartAdFlowTask with that lowercased key to begin the ad flow.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;

final class AwClosure13 extends BaseTask {
    public final ConfigData config;
    public final String key;
    public final Context context;
    public final SdkInfoProvider infoProvider;
    public final BaseTask callback;

    public AwClosure13(ConfigData configData, String s, Context context1, SdkInfoProvider infoProvider1, BaseTask callback1) {
        this.config = configData;
        this.key = s;
        this.context = context1;
        this.infoProvider = infoProvider1;
        this.callback = callback1;
    }

    @Override
    public final void execute() {
        // Lowercasing keeps the store key and the flow key identical; for example "Banner" becomes
        // "banner" in both places.
        String temp = key.toLowerCase();
        EntryStore entryStore = ConfigData.getEntryStore(config);
        // The entry must exist first, since SetErrorCodeTask later looks up state by this same
        // lowercased key.
        entryStore.addEntry(temp);
        MainThreadPoster.post(new StartAdFlowTask(this, temp));
    }
}
