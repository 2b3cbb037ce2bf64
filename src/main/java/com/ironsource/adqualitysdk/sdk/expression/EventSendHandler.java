/*
 * Adds each generated event to the manager's event store. It then dispatches the event through
 * EventManager.dispatchEvent with a SendCallbackTask, which runs task afterwards.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

/**
 * Stores each generated event and dispatches it, running the given task afterwards.
 */

class EventSendHandler implements EventReporter.EventCallback {

    public final EventManager manager;
    /**
     * Follow-up work; it may be null, and SendCallbackTask then skips it.
     */
    public final BaseTask task;

    @Override
    public void onEventGenerated(final JSONObject event) {
        (EventManager.getEventStore(this.manager)).add(event);
        EventManager.dispatchEvent(this.manager, event, new SendCallbackTask(this));
    }

    public EventSendHandler(EventManager manager, final BaseTask task) {
        this.manager = manager;
        this.task = task;
    }

}
