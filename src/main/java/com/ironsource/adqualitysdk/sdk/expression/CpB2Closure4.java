/*
 * Defers a four-argument BridgeCallback.send: the constructor stores the callback and its
 * arguments, and execute forwards them when the task runs.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

final class CpB2Closure4 extends BaseTask {
    private BridgeCallback callback;
    private Object four;
    private JSONObject three;
    private Object two;
    private Object five;

    public CpB2Closure4(BridgeCallback bridgeCallback, JSONObject jSONObject, Object obj, Object two2, Object five2) {
        super();
        this.callback = bridgeCallback;
        this.three = jSONObject;
        this.two = obj;
        this.four = two2;
        this.five = five2;
    }

    @Override
    public final void execute() {
        // The order matches the constructor's: jSONObject, obj, two2, five2, whatever the field
        // names suggest.
        this.callback.send(this.three, this.two, this.four, this.five);
    }
}
