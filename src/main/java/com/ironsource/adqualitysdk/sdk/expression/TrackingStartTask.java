/*
 * When signalled, starts the AppConfig singleton with the application context of the owning task's
 * registry.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class TrackingStartTask implements Callback
{
	private InitTask parent;

	public TrackingStartTask(InitTask inittask)
	{
		parent = inittask;
	}

	@Override
	public final void onReady()
	{
		AppConfig.getInstance().start(CallbackRegistry.getAppContext(parent.registry));
	}
}
