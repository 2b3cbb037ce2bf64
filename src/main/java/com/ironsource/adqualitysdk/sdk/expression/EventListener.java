/*
 * Passes each event name on to an EventSendTask, which runs asynchronously, so the caller does not
 * wait for the send.
 */
package com.ironsource.adqualitysdk.sdk.expression;

class EventListener implements EventCallback {

    public final InitTask initTask;

    public EventListener(InitTask inittask)
    {
        initTask = inittask;
    }

    @Override
    public void onEvent(String s)
    {
        TaskRunner.postAsync(new EventSendTask(this, s));
    }
}
