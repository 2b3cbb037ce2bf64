/*
 * A RelativeLayout that passes each touch event it is offered for interception to its
 * TouchOverlayManager, then returns the default intercept decision.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class TouchInterceptLayout extends RelativeLayout {

    private TouchOverlayManager owner;

    public TouchInterceptLayout(TouchOverlayManager manager, Context context) {
        super(context);
        owner = manager;
    }

    @Override
    final public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The event is recorded before the default decision is made, and the return value is left
        // as the superclass gives it.
        TouchOverlayManager.recordTouch(owner, ev);
        return super.onInterceptTouchEvent(ev);
    }
}
