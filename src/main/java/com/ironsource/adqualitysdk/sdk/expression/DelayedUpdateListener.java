/*
 * Receives a response code and schedules the next DelayedRetryTask on the EventManager's handler.
 * A valid code, or forceRetry, runs it at once; otherwise it waits the manager's retry delay.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class DelayedUpdateListener implements RemoteDataFetcher.IntCallback {
     public final EventManager eventManager;
     private boolean forceRetry;

     public DelayedUpdateListener(EventManager eventManager, boolean forceRetry) {
          this.eventManager = eventManager;
          this.forceRetry = forceRetry;
     }

     @Override
     public final void accept(final int responseCode) {
          // Passing null removes every pending callback and message on that handler, so the new
          // task is the only one queued after this call.
          EventManager.getHandler(eventManager).removeCallbacksAndMessages(null);
          // forceRetry skips the wait even when the response code is rejected.
          EventManager.getHandler(eventManager).postDelayed(new DelayedRetryTask(this), EventManager.isValidResponse(eventManager, responseCode) || forceRetry ?
          0L :
          EventManager.getRetryDelay(eventManager));
     }
}
