/*
 * Timer task whose each run posts its runnable to the handler, so the work runs on the handler's
 * thread instead of the Timer's background thread.
 */
package com.torvalin.lovetest;

import android.os.Handler;

import java.util.TimerTask;

public final class HandlerPostTimerTask extends TimerTask
{
	public final Handler handler;
	public final Runnable runnable;

	public HandlerPostTimerTask(final Handler handler, final Runnable runnable)
	{
		super();
		this.handler = handler;
		this.runnable = runnable;
	}

	@Override
	public void run()
	{
		handler.post(runnable);
	}
}
