/*
 * Gesture handler whose single-finger tap method has an empty body, so those taps produce no
 * action here.
 */
package com.torvalin.lovetest;

import android.app.Activity;
import android.view.View;

import com.teldavo.gesture.CITGesture;

public final class EmptyTapListener extends CITGesture
{
	public EmptyTapListener(final Activity activity)
	{
		super(activity);
	}

	@Override
	public void singleFingerTap(final View v)
	{
	}
}
