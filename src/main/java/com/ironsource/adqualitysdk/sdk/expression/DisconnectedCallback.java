/*
 * Runs on the main thread when the intent's boolean extra is set: walks the listener snapshot
 * without calling any callback, then clears the connected flag.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class DisconnectedCallback extends SafeTask {
    private ConnectivityTask owner;

    DisconnectedCallback(ConnectivityTask owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.receiver.iterateListeners();
        ConnectivityReceiver.updateConnectionState(this.owner.receiver, false);
    }
}
