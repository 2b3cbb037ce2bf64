package com.ironsource.adqualitysdk.sdk.expression;

/**
 * Listener that, when notified, removes itself from the controller's store
 * and schedules the request again.
 */
final class RetryListener implements ConnectionCallback {
    private IyClosure5 owner;
    private ResponseCallback callback;
    private RequestController.ResponseSupplier supplier;

    public RetryListener(IyClosure5 owner,
                         ResponseCallback callback,
                         RequestController.ResponseSupplier supplier) {
        this.owner = owner;
        this.callback = callback;
        this.supplier = supplier;
    }

    @Override
    public final void onConnected() {
        
        RequestController.getStoreOf(owner.controller).removeListener(this);
        // Schedules the request again
        RequestController.dispatch(owner.controller, callback, supplier);
    }
}
