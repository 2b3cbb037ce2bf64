/*
 * Tap listener for a question on the home screen; it passes the activity to CITGesture and
 * deliberately does nothing on a single-finger tap.
 */
package com.torvalin.lovetest;

import android.app.Activity;
import android.view.View;

import com.teldavo.gesture.CITGesture;

/**
 * Tap listener whose single tap does nothing.
 */

public final class HomeQuestionEmptyTapListener extends CITGesture {

    public HomeQuestionEmptyTapListener(final Activity activity) {
        super(activity);
    }

    @Override
    public void singleFingerTap(final View view) {

    }

}
