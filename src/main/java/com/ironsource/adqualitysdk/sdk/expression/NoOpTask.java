package com.ironsource.adqualitysdk.sdk.expression;

/**
 * Task submitted for a finished storage operation; does nothing.
 */
final class NoOpTask extends SafeTask {

    
    public NoOpTask(AsyncStorage.VoidCallback callback) {
    }

    /**
     * Do nothing.
     */
    @Override
    public final void execute() {
    }
}
