/*
 * Wraps a seek-complete callback so that, when a MediaPlayer seek finishes, the delegate is called
 * from a task posted to TaskRunner rather than directly.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.media.MediaPlayer;

final class CxClosure3 implements SeekCompleteListenerWrapper.SeekCompleteCallback {
    public final SeekCompleteListenerWrapper.SeekCompleteCallback delegate;

    public CxClosure3(SeekCompleteListenerWrapper.SeekCompleteCallback seekCompleteCallback) {
        this.delegate = seekCompleteCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.SeekCompleteListenerWrapper.SeekCompleteCallback
    public final void handleSeekComplete(final SeekCompleteListenerWrapper seekCompleteListenerWrapper, final MediaPlayer mediaPlayer) {
        // handleSeekComplete returns as soon as the task is queued, so an exception from the
        // delegate arises inside the task, not here.
        TaskRunner.post(new BaseTask() {
            @Override // com.ironsource.adqualitysdk.sdk.expression.BaseTask
            public final void execute() {
                CxClosure3.this.delegate.handleSeekComplete(seekCompleteListenerWrapper, mediaPlayer);
            }
        });
    }
}
