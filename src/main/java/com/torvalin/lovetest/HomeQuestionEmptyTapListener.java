package com.torvalin.lovetest;

import android.app.Activity;
import android.view.View;

import gestures.SingleFingerTapListener;

/**
 * Tap listener whose single tap does nothing.
 */

public final class HomeQuestionEmptyTapListener extends SingleFingerTapListener {

    public HomeQuestionEmptyTapListener(final Activity activity) {
        super(activity);
    }

    @Override
    public void singleFingerTap(final View view) {

    }

}
