/*
 * Sets an error code on one key's state in an entry store; StartAdFlowTask posts it with FAILED
 * when starting the flow throws.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class SetErrorCodeTask extends BaseTask {
    private EntryStore entryStore;
    private String key;
    private KeyState.ErrorCode errorCode;


    public SetErrorCodeTask(EntryStore store, String s, KeyState.ErrorCode code) {
        this.entryStore = store;
        this.key = s;
        this.errorCode = code;
    }

    @Override
    public final void execute() {
        KeyState state = EntryStore.findState(entryStore, key);
        // An unknown key or a null store map leaves nothing changed.
        if (state != null)
            state.setErrorCode(errorCode);
    }
}
