/*
 * Runs on the main thread when no connected active network is found: clears the receiver's
 * connected flag first, then walks the listener snapshot without invoking any callback.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class FallbackCallback extends SafeTask {
    private ConnectivityTask owner;

    FallbackCallback(ConnectivityTask owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        ConnectivityReceiver.updateConnectionState(this.owner.receiver, false);
        this.owner.receiver.iterateListeners();
    }
}
