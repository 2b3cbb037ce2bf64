package com.torvalin.lovetest;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiverSticker extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        ComponentName clickedComponentName = (ComponentName) intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT");

    }
}
