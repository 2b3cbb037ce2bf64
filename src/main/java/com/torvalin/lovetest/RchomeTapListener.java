/*
 * Gesture handler tied to an activity through CITGesture; single-finger taps are received but
 * ignored.
 */
package com.torvalin.lovetest;

import android.app.Activity;
import android.view.View;

import com.teldavo.gesture.CITGesture;

public final class RchomeTapListener extends CITGesture {
	public RchomeTapListener(Activity activity) {
		super(activity);
	}

	@Override
	public void singleFingerTap(View tappedView) {
	}
}
