/*
 * Receives the share-chooser callback, reads the target the user picked from
 * Intent.EXTRA_CHOSEN_COMPONENT, and logs the fixed analytics event "Result - ShareSheet" through
 * the shared Amplitude instance.
 */
package com.torvalin.lovetest;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.amplitude.api.Amplitude;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        ComponentName clickedComponentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        Amplitude.getInstance().logEvent("Result - ShareSheet");

    }
}
