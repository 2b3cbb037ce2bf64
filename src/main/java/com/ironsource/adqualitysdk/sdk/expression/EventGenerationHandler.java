/*
 * Handles an event produced by the reporter. It appends the event to the manager's event store,
 * then sends it at once through the manager's reporter, using the settings value stored under the
 * manager's primary key. A ResponseHandler built on this object processes the reply, and it reads
 * the events, records and manager fields kept here.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores each generated event and sends it through the reporter.
 */

class EventGenerationHandler implements EventReporter.EventCallback {

    public final EventManager manager;
    public final JSONArray events;
    /**
     * Holds ConfigRecord entries; ResponseHandler discards each one's source from storage after a
     * successful upload.
     */
    public final List records;
    public final ResponseCallback callback;

    @Override
    public void onEventGenerated(final JSONObject event) {
        (EventManager.getEventStore(this.manager)).add(event);
        (EventManager.getReporter(this.manager)).sendEvent(EventManager.getSettings(this.manager).get(EventManager.getPrimaryKey(this.manager)), event, new ResponseHandler(this));
    }

    public EventGenerationHandler(EventManager manager, final JSONArray events, final List records, final ResponseCallback callback) {
        this.manager = manager;
        this.events = events;
        this.records = records;
        this.callback = callback;
    }

}
