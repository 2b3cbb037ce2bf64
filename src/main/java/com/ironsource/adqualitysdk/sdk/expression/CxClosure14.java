/*
 * Wraps a click callback so that each click reaches the delegate through a task posted to
 * TaskRunner, not on the caller's stack.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.view.View;

final class CxClosure14 implements ClickListenerWrapper.ClickCallback {
    public final ClickListenerWrapper.ClickCallback delegate;

    public CxClosure14(ClickListenerWrapper.ClickCallback clickCallback) {
        this.delegate = clickCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.ClickListenerWrapper.ClickCallback
    public final void handleClick(final ClickListenerWrapper clickListenerWrapper, final View view) {
        // The wrapper and view are captured as final locals, and handleClick returns before the
        // delegate runs.
        TaskRunner.post(new BaseTask() {
            @Override // com.ironsource.adqualitysdk.sdk.expression.BaseTask
            public final void execute() {
                CxClosure14.this.delegate.handleClick(clickListenerWrapper, view);
            }
        });
    }
}
