// Touch listener of the screen framework: turns a view's touches into single-finger tap / long tap / swipe hooks.
package com.teldavo.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Subclasses override only the hooks they need; each default hook does nothing.
 */
public abstract class CITGesture implements View.OnTouchListener {

    /**
     * Distance is in pixels and velocity in pixels per second, the units MotionEvent and the fling
     * callback report.
     */
    public static final int SWIPE_MIN_DISTANCE = 120;
    public static final int SWIPE_THRESHOLD_VELOCITY = 200;

    public final GestureDetector gestureDetector;
    /**
     * Set on each touch before the detector runs, so every hook receives the view that was
     * touched.
     */
    public View touchedView;

    public CITGesture(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouch return true, so the view keeps receiving
                // the rest of the gesture and taps and flings can be recognized.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                singleFingerTap(touchedView);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                singleFingerLongTap(touchedView);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The detector can report a fling without its starting event.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // A swipe needs more horizontal than vertical travel, over 120 px of it, and
                // horizontal speed above 200 px/s. For example, dx -150, dy 40 and velocityX -300
                // gives a left swipe; vertical flings return false.
                if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    if (dx < 0) {
                        singleFingerSwipeLeft(touchedView);
                    } else {
                        singleFingerSwipeRight(touchedView);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchedView = v;
        // The detector's answer decides whether the event is consumed.
        return gestureDetector.onTouchEvent(event);
    }

    public void singleFingerTap(View v) {
    }

    public void singleFingerLongTap(View v) {
    }

    public void singleFingerSwipeLeft(View v) {
    }

    public void singleFingerSwipeRight(View v) {
    }
}
