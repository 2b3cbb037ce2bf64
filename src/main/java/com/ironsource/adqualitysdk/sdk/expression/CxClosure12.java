/*
 * Wraps a touch callback so that each touch reaches the delegate later, through a task posted to
 * TaskRunner, instead of inside the dispatch call. The delegate is given a copy of the event.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.MotionEvent;
import android.view.View;

final class CxClosure12 implements TouchListenerWrapper.TouchCallback {
    public final TouchListenerWrapper.TouchCallback delegate;

    public CxClosure12(TouchListenerWrapper.TouchCallback touchCallback) {
        this.delegate = touchCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.TouchListenerWrapper.TouchCallback
    public final boolean handleTouch(final TouchListenerWrapper touchListenerWrapper, final View view, MotionEvent motionEvent) {
        // the system recycles the event once dispatch returns, so the later task reads a copy of it
        final MotionEvent eventCopy = MotionEvent.obtain(motionEvent);
        TaskRunner.post(new BaseTask() {
            @Override // com.ironsource.adqualitysdk.sdk.expression.BaseTask
            public final void execute() {
                CxClosure12.this.delegate.handleTouch(touchListenerWrapper, view, eventCopy);
            }
        });
        // Returns false at once, before the delegate runs, so the delegate's own boolean result is
        // dropped.
        return false;
    }
}
