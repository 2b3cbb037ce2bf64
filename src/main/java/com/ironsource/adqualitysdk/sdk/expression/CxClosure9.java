/*
 * Wraps a MediaPlayer info callback so that the delegate receives the player and the two info
 * codes in a task posted to TaskRunner.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.media.MediaPlayer;

final class CxClosure9 implements OnInfoListenerWrapper.OnInfoCallback {
    public final OnInfoListenerWrapper.OnInfoCallback delegate;

    public CxClosure9(OnInfoListenerWrapper.OnInfoCallback onInfoCallback) {
        this.delegate = onInfoCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.OnInfoListenerWrapper.OnInfoCallback
    public final boolean onInfo2(final OnInfoListenerWrapper onInfoListenerWrapper, final MediaPlayer mediaPlayer, final int i, final int i2) {
        TaskRunner.post(new BaseTask() {
            @Override // com.ironsource.adqualitysdk.sdk.expression.BaseTask
            public final void execute() {
                CxClosure9.this.delegate.onInfo2(onInfoListenerWrapper, mediaPlayer, i, i2);
            }
        });
        // Returns false before the delegate has run, so the delegate's boolean result is always
        // discarded.
        return false;
    }
}
