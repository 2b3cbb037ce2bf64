package com.torvalin.lovetest;

import android.app.Activity;
import android.view.View;

import gesture.SingleTapListener;

public final class RchomeTapListener extends SingleTapListener {
	public RchomeTapListener(Activity activity) {
		super(activity);
	}

	@Override
	public void singleFingerTap(View tappedView) {
	}
}
