/*
 * Defers a call to BridgeCallback.report: the constructor captures the callback and three
 * arguments, and execute, run later as a BaseTask, passes them on.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

final class CpA2Closure3 extends BaseTask {
    private BridgeCallback callback;
    private Object five;
    private JSONObject four;
    private Object three;

    public CpA2Closure3(BridgeCallback bridgeCallback, JSONObject jSONObject, Object obj, Object two2) {
        super();
        this.callback = bridgeCallback;
        this.four = jSONObject;
        this.three = obj;
        this.five = two2;
    }

    @Override
    public final void execute() {
        // The arguments go out in constructor order: the JSONObject, then obj, then two2.
        this.callback.report(this.four, this.three, this.five);
    }
}
