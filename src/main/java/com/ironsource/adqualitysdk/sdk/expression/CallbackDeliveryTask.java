package com.ironsource.adqualitysdk.sdk.expression;

/**
 * Delivers a value read by a {@link ReadTask} to the
 * {@link AsyncStorage.StringCallback} of that task.
 */
final class CallbackDeliveryTask extends SafeTask {
    private ReadTask parent;
    private String value;

    public CallbackDeliveryTask(ReadTask parent, String value) {
        this.parent = parent;
        this.value = value;
    }

    @Override
    public final void execute() {
        parent.callback.onResult(value);
    }
}
