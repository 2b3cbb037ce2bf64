/*
 * Runs on the tracker's handler 500 ms after an activity pause unless a later callback cancels it.
 * It marks the tracker as backgrounded before notifying the listener with the paused activity, so
 * the next resume reports foreground.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;

final class PauseCallbackTask extends SafeTask
{
	private ActivityLifecycleTracker tracker;
	private Activity activity;

	public PauseCallbackTask(ActivityLifecycleTracker tracker,
					  Activity activity)
	{
		this.tracker = tracker;
		this.activity = activity;
	}

	@Override
	public final void execute()
	{
		ActivityLifecycleTracker.markInBackground(tracker);
		if (ActivityLifecycleTracker.getListener(tracker) != null)
			ActivityLifecycleTracker.getListener(tracker).onBackground(this.activity);
	}
}
