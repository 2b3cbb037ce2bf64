/*
 * Empties an entry store's map and then sets it to null, after which findState and getValue return
 * null for every key.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class AzClosure extends BaseTask {
    private EntryStore entryStore;

    public AzClosure(EntryStore store) {
        this.entryStore = store;
    }

    @Override
    public final void execute() {
        EntryStore.getStore(entryStore).clear();
        EntryStore.setStore(entryStore, null);
    }
}
