/*
 * Runs as a queued task that passes one generated event object to the callback stored on the given
 * AfClosure5.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

final class AfClosure5x1 extends BaseTask
{
  private AfClosure5 closure;
  private JSONObject localJSONObject;

  public AfClosure5x1(AfClosure5 closure, JSONObject paramJSONObject)
  {
    this.closure = closure;
    this.localJSONObject = paramJSONObject;
  }

  @Override
  public final void execute()
  {
    closure.callback.onEventGenerated(localJSONObject);
  }
}
