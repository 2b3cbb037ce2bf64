/*
 * When run, passes the stored entry to the outer handler's onResponse; unlike DispatchTask it
 * carries no name.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class FailureTask extends BaseTask {

     private ResponseHandler owner;
     private ConfigEntry event;

     public FailureTask(ResponseHandler owner, ConfigEntry event) {

          this.owner = owner;
          this.event = event;
     }

     @Override
     public final void execute() {
          owner.outer.handler.onResponse(event);
     }
}
