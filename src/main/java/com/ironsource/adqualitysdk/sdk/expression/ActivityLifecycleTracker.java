/*
 * Registers one set of lifecycle callbacks with ActivityHolder and turns activity pauses and
 * resumes into background and foreground notifications on a ForegroundListener. A pause schedules
 * a PauseCallbackTask on a main-looper handler 500 ms later. That task sets inBackground through
 * markInBackground and calls onBackground. Creating, starting, resuming or destroying an activity
 * clears every pending message on the handler, so a quick switch between activities reports
 * nothing. release stops pending tasks and unregisters the callbacks.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Listens for Activity lifecycle callbacks via {@link ActivityHolder} and
 * notifies whether the app has entered the background or returned to the
 * foreground.
 */
public final class ActivityLifecycleTracker
{
	private ForegroundListener listener;
	private ActivityCallbacksAdapter lifecycleCallbacks;
	private Handler handler;
	/**
	 * Set only by a pause task that fired, and cleared by the next resume, so onForeground is sent
	 * once per background period and never on the first resume after construction.
	 */
	private boolean inBackground = false;
	
	public ActivityLifecycleTracker(ForegroundListener ForegroundListener)
	{
		listener = ForegroundListener;
		// The handler uses the main looper, so delayed pause tasks run on the same thread that
		// delivers lifecycle callbacks.
		handler = new Handler(Looper.getMainLooper());
		
		lifecycleCallbacks = new ActivityCallbacksAdapter()
		{
			@Override
			public void onActivityResumed(Activity activity)
			{
				if (inBackground)
				{
					inBackground = false;
					if (listener != null)
						listener.onForeground(activity);
				}
				// Cancels a pending pause task: a pause at 0 ms followed by a resume at 200 ms
				// produces no background report.
				handler.removeCallbacksAndMessages(null);
			}
			
			@Override
			public void onActivityPaused(final Activity activity)
			{
				// Reported as background only if no activity is created, started, resumed or destroyed within 500 ms
				handler.postDelayed(new PauseCallbackTask(ActivityLifecycleTracker.this, activity), 500);
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState)
			{
				handler.removeCallbacksAndMessages(null);
			}
			
			@Override
			public void onActivityDestroyed(Activity activity)
			{
				handler.removeCallbacksAndMessages(null);
			}
			
			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState)
			{
			}
			
			@Override
			public void onActivityStarted(Activity activity)
			{
				handler.removeCallbacksAndMessages(null);
			}
			
			@Override
			public void onActivityStopped(Activity activity)
			{
			}
		};
		ActivityHolder.getInstance().register(lifecycleCallbacks);
	}
	
	public static ForegroundListener getListener(ActivityLifecycleTracker tracker)
	{
		return tracker.listener;
	}
	
	public final void release()
	{
		handler.removeCallbacksAndMessages(null);
		if (lifecycleCallbacks != null)
		{
			ActivityHolder.getInstance().unregister(lifecycleCallbacks);
			lifecycleCallbacks = null;
		}
	}
	
	/**
	 * Always returns true; PauseCallbackTask calls this because the field is private.
	 */
	public static boolean markInBackground(ActivityLifecycleTracker tracker)
	{
		tracker.inBackground = true;
		return true;
	}
}
