/*
 * Turns activity resume and pause into dispatcher tasks: resume queues ResumeTask to schedule
 * frames, and pause queues PauseTask to clear scheduling.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;

final class LifecycleCallbacks extends ActivityCallbacks2 {

    /**
     * The RegisterTask that created these callbacks; the tasks reach the dispatcher through
     * owner.dispatcher.
     */
    public final RegisterTask owner;

    public LifecycleCallbacks(RegisterTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    final public void onActivityResumed(Activity activity) {
        TaskRunner.run(new ResumeTask(this));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        TaskRunner.run(new PauseTask(this));
    }
}
