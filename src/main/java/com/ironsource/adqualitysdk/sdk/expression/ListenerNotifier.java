/*
 * Delivers one event to each listener in the list, in list order, on whichever thread calls
 * execute. The list is held by reference, so any change made to it before execute runs is seen.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.List;

import org.json.JSONObject;

/**
 * Notifies all listeners of a received event.
 */

final class ListenerNotifier extends BaseTask {

    private JSONObject event;
    private List listeners;

    @Override
    public final void execute() {
        for (final EventListener eventListener : (List<EventListener>) this.listeners) {
            eventListener.onEventReceived(this.event);
        }
    }

    public ListenerNotifier(final List listeners, final JSONObject event) {
        super();
        this.listeners = listeners;
        this.event = event;
    }

}
