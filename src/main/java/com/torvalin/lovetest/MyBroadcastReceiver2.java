/*
 * Receives a second share-chooser callback, reads the picked target from
 * Intent.EXTRA_CHOSEN_COMPONENT, writes a debug log line, and records the analytics event "Result
 * - ShareSheet 2".
 */
package com.torvalin.lovetest;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amplitude.api.Amplitude;

public class MyBroadcastReceiver2 extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        ComponentName clickedComponentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        Log.d("A", "ShareSheet 2");
        Amplitude.getInstance().logEvent("Result - ShareSheet 2");

    }
}
