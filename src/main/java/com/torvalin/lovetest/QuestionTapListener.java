/*
 * Gesture handler tied to an activity through CITGesture; single-finger taps are received and
 * ignored.
 */
package com.torvalin.lovetest;

import android.app.Activity;
import android.view.View;

import com.teldavo.gesture.CITGesture;

public final class QuestionTapListener extends CITGesture {
	public QuestionTapListener(Activity activity) {
		super(activity);
	}

	@Override
	public void singleFingerTap(View tappedView) {
	}
}
