/*
 * Runs on the main thread after a connected result: sets the owner task's receiver flag to true,
 * then calls notifyListeners on that receiver.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class ConnectedCallback extends SafeTask {
    private ConnectivityTask owner;

    ConnectedCallback(ConnectivityTask owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        ConnectivityReceiver.updateConnectionState(this.owner.receiver, true);
        this.owner.receiver.notifyListeners();
    }
}
