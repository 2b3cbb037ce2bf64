/*
 * Defers a four-argument BridgeCallback.emit, storing the callback and arguments until execute
 * runs.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

final class CpD2Closure5 extends BaseTask {
    private BridgeCallback callback;
    private Object five;
    private JSONObject four;
    private Object three;
    private Object two;

    public CpD2Closure5(BridgeCallback bridgeCallback, JSONObject jSONObject, Object obj, Object two2, Object five2) {
        super();
        this.callback = bridgeCallback;
        this.four = jSONObject;
        this.three = obj;
        this.five = two2;
        this.two = five2;
    }

    @Override
    public final void execute() {
        // Arguments leave in constructor order, jSONObject, obj, two2, five2, even though two2 is
        // kept in five and five2 in two.
        this.callback.emit(this.four, this.three, this.five, this.two);
    }
}
