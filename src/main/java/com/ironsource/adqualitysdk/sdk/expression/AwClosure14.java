/*
 * Defers processing of an entries list and a keys list: execute schedules ProcessEntriesTask after
 * the SDK-wide delay, and that task hands the fields stored here to ConfigData.processEntries.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;

import java.util.List;

final class AwClosure14 extends BaseTask {
    public final ConfigData config;
    public final Context context;
    public final List entries;
    public final List keys;
    public final BaseTask callback;

    public AwClosure14(ConfigData configData, Context context1, List list, List list1, BaseTask callback1) {
        this.config = configData;
        this.context = context1;
        this.entries = list;
        this.keys = list1;
        this.callback = callback1;
    }

    @Override
    public final void execute() {
        // The delay is read from SdkManager when this runs, not when the task is built.
        MainThreadPoster.runLater(new ProcessEntriesTask(this), SdkManager.getInstance().getDelay());
    }
}
