package com.ironsource.adqualitysdk.sdk.expression;

/**
 * A task which is used to retrieve a value by a key asynchronously.
 * eventually will use CallbackDeliveryTask to return the value.
 */
final class ReadTask extends SafeTask {

    private String key;
    private AsyncStorage owner;
    public final AsyncStorage.StringCallback callback;

    public ReadTask(AsyncStorage owner, String key, AsyncStorage.StringCallback callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        String result = owner.get(key);
        TaskRunner.submit(new CallbackDeliveryTask(this, result));
    }
}
