/*
 * Forwards both init results from a listener to the static CallbackRegistry methods for the owning
 * task's registry, so all outcomes go through one place.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

final class InitListenerAdapter implements ISAdQualityInitListener
{

	private InitTask parent;

	public InitListenerAdapter(InitTask inittask)
	{
		parent = inittask;
	}

	@Override
	public final void adQualitySdkInitFailed(ISAdQualityInitError isadqualityiniterror, String s)
	{
		CallbackRegistry.notifyInitFailed(parent.registry, isadqualityiniterror, s);
	}

	@Override
	public final void adQualitySdkInitSuccess()
	{
		CallbackRegistry.notifyInitSuccess(parent.registry);
	}
}
