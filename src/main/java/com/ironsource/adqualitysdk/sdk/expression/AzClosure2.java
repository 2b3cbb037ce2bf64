/*
 * Attaches call arguments to one key's state in an entry store.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class AzClosure2 extends BaseTask {
    private EntryStore entryStore;
    private String key;
    private CallArgs args;
    private boolean flag;

    public AzClosure2(EntryStore store, String s, CallArgs callArgs, boolean flag1) {
        this.entryStore = store;
        this.key = s;
        this.args = callArgs;
        this.flag = flag1;
    }

    @Override
    public final void execute() {
        KeyState state = EntryStore.findState(entryStore, key);
        // A missing key or a null store map is ignored, so a task that runs after the store is
        // dropped has no effect.
        if (state != null)
            state.setCallArgs(args);
    }
}
