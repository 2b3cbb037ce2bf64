/*
 * Defers a three-argument BridgeCallback.send, holding the callback and arguments until the task
 * executes.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

final class CpI2Closure2 extends BaseTask {
    private BridgeCallback callback;
    private Object four;
    private JSONObject three;
    private Object two;

    public CpI2Closure2(BridgeCallback bridgeCallback, JSONObject jSONObject, Object obj, Object two2) {
        super();
        this.callback = bridgeCallback;
        this.three = jSONObject;
        this.two = obj;
        this.four = two2;
    }

    @Override
    public final void execute() {
        // This uses the three-argument send overload, with arguments in constructor order:
        // jSONObject, obj, two2.
        this.callback.send(this.three, this.two, this.four);
    }
}
