/*
 * Wraps a MediaPlayer completion callback so that each completion is forwarded to the delegate
 * from a task posted to TaskRunner instead of inline.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.media.MediaPlayer;

final class CxClosure8 implements OnCompletionListenerWrapper.OnCompletionCallback {
    public final OnCompletionListenerWrapper.OnCompletionCallback delegate;

    public CxClosure8(OnCompletionListenerWrapper.OnCompletionCallback onCompletionCallback) {
        this.delegate = onCompletionCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.OnCompletionListenerWrapper.OnCompletionCallback
    public final void onCompletion2(final OnCompletionListenerWrapper onCompletionListenerWrapper, final MediaPlayer mediaPlayer) {
        // The task captures the same wrapper and player references; onCompletion2 returns right
        // after queueing it.
        TaskRunner.post(new BaseTask() {
            @Override // com.ironsource.adqualitysdk.sdk.expression.BaseTask
            public final void execute() {
                CxClosure8.this.delegate.onCompletion2(onCompletionListenerWrapper, mediaPlayer);
            }
        });
    }
}
