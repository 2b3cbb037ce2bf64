/*
 * Wraps an Activity in a SafeTask so that running the task later passes that Activity to
 * ActivityHelper.process.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;

final class ActivityTask extends SafeTask {

    private Activity activity;

    public ActivityTask(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void execute() throws Exception {
        ActivityHelper.process(activity);
    }
}
