/*
 * Appends an event to one key's state in an entry store.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class AzClosure5 extends BaseTask {
    private EntryStore entryStore;
    private String key;
    private KeyState.Event event;

    public AzClosure5(EntryStore store, String s, KeyState.Event event1) {
        this.entryStore = store;
        this.key = s;
        this.event = event1;
    }

    @Override
    public final void execute() {
        KeyState state = EntryStore.findState(entryStore, key);
        // If the key is unknown or the store map is null, the event is simply dropped.
        if (state != null)
            state.addEvent(event);
    }
}
