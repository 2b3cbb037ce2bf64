/*
 * Receives the share-chooser callback for the score share and reads the picked target from
 * Intent.EXTRA_CHOSEN_COMPONENT; it logs no event.
 */
package com.torvalin.lovetest;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiverScore extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        ComponentName clickedComponentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);

    }
}
