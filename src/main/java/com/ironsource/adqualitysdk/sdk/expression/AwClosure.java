/*
 * Fetches configuration for one key, or, when SdkManager judges the key invalid against the
 * config's own key, stores a filled JSON object under that key and schedules AwClosure1x4 on the
 * main thread after the SDK-wide delay. The fetch path reports back through ConfigFetchedCallback,
 * which reads this task's public fields to load everything afterwards.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class AwClosure extends BaseTask {
    public final ConfigData config;

    public final Context context;
    private String key;
    public final Runnable callback;
    private String name;
    private List list;
    public final Map map;

    public AwClosure(ConfigData configData, String s, Context context, String s1, List list, Map map, Runnable runnable) {
        this.config = configData;
        this.key = s;
        this.context = context;
        this.name = s1;
        this.list = list;
        this.map = map;
        this.callback = runnable;
    }

    @Override
    public final void execute() {
        // Validity depends on both this task's key and the key held by the config, so the same key
        // can take either branch as the config changes.
        if (SdkManager.getInstance().isValid(this.key, ConfigData.getKey(config)))
            ConfigData.fetchConfig(config, context, name, key, list, new ConfigFetchedCallback(this));
        else {
            JSONObject object = new JSONObject();
            // The object starts empty and is filled from the config for this key before being
            // stored, so readers of the object collection never see it half-built.
            ConfigData.fillObject(config, key, object);
            ConfigData.getObjects(config).put(key, object);
            MainThreadPoster.postDelayed(new AwClosure1x4(this), SdkManager.getInstance().getDelay());
        }
    }
}
