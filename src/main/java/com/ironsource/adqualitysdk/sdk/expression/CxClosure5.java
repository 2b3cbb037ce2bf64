/*
 * Wraps a MediaPlayer prepared callback so that the delegate's onPrepared2 runs inside a task
 * posted to TaskRunner, after this call has already returned.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.media.MediaPlayer;

final class CxClosure5 implements OnPreparedListenerWrapper.OnPreparedCallback {
    public final OnPreparedListenerWrapper.OnPreparedCallback delegate;

    public CxClosure5(OnPreparedListenerWrapper.OnPreparedCallback onPreparedCallback) {
        this.delegate = onPreparedCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.OnPreparedListenerWrapper.OnPreparedCallback
    public final void onPrepared2(final OnPreparedListenerWrapper onPreparedListenerWrapper, final MediaPlayer mediaPlayer) {
        // Nothing runs inline; the wrapper and the player are captured for the deferred call.
        TaskRunner.post(new BaseTask() {
            @Override // com.ironsource.adqualitysdk.sdk.expression.BaseTask
            public final void execute() {
                CxClosure5.this.delegate.onPrepared2(onPreparedListenerWrapper, mediaPlayer);
            }
        });
    }
}
