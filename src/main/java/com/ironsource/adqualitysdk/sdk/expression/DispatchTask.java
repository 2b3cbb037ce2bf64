/*
 * When run, passes the stored entry and name to the outer handler's onFailure, so a
 * ResponseHandler can schedule that call as a BaseTask.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class DispatchTask extends BaseTask {

     private ResponseHandler owner;
     private ConfigEntry event;
     private String name;

     public DispatchTask(ResponseHandler responseHandler, ConfigEntry event, String name) {
          this.owner = responseHandler;
          this.event = event;
          this.name = name;
     }

     @Override
     public final void execute() {
          owner.outer.handler.onFailure(event, name);
     }
}
