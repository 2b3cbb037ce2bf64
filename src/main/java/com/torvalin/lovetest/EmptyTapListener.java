package com.torvalin.lovetest;

import android.app.Activity;
import android.view.View;

import gesture.GestureTouchListener;

public final class EmptyTapListener extends GestureTouchListener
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
