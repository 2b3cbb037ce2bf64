/*
 * Passes every broadcast it receives to IntentHandler.handleIntent; the Context argument is not
 * passed on.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IntentReceiver extends BroadcastReceiver {
    public IntentReceiver() {}

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        IntentHandler.handleIntent(intent);
    }
}
