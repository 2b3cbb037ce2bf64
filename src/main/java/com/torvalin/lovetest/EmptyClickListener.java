/*
 * Click listener whose onClick does nothing, so clicks on its views have no effect.
 */
package com.torvalin.lovetest;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener
{
	@Override
	public void onClick(final View view)
	{
		// Do nothing
	}
}
