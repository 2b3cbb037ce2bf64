/*
 * Posted through TaskRunner by RemoteFetchTask to hand a fetched payload to a ResultCallback. The
 * cacheKey argument is not stored, so onResult receives only the payload.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class ResultDelivery extends SafeTask {
    private ResultCallback callback;
    private String payload;

    public ResultDelivery(ResultCallback callback, String cacheKey, String result) {
        super();
        this.callback = callback;
        this.payload = result;
    }

    @Override
    public final void execute() {
        callback.onResult(payload);
    }
}
