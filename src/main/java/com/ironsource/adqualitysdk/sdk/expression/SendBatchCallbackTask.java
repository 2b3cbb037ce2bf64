/*
 * Runs as a queued task that passes the finished batch object to the callback of the SendBatchTask
 * that built it.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

final class SendBatchCallbackTask extends BaseTask
{
  private SendBatchTask task;
  private JSONObject localJSONObject;

  public SendBatchCallbackTask(SendBatchTask task, JSONObject paramJSONObject)
  {
    this.task = task;
    this.localJSONObject = paramJSONObject;
  }

  @Override
  public final void execute()
  {
    task.callback.onEventGenerated(localJSONObject);
  }
}
