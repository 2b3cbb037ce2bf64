/*
 * Adapts argument lists from the expression engine into calls on ReceiverHelper, TimeSource, Pair
 * and TouchBinder. Each function reads its positional arguments through getArg with an expected
 * type, then either returns a value or returns null when it only performs an action. The receiver
 * functions look up the ReceiverHelper instance for the given Context before registering or
 * unregistering on it.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;
import android.widget.VideoView;

import java.util.List;

/**
 * Broadcast receiver and helper functions.
 */
public final class ReceiverFunctions extends ArgumentBase {

    /**
     * Expects [Context, BroadcastReceiver, IntentFilter] and returns null, since the call exists
     * only for its side effect.
     */
    public static Object registerReceiver(List<Object> a) {
        Context ctx = getArg(a, 0, Context.class);
        BroadcastReceiver receiver = getArg(a, 1, BroadcastReceiver.class);
        IntentFilter filter = getArg(a, 2, IntentFilter.class);

        ReceiverHelper.registerReceiver(ReceiverHelper.getInstance(ctx), receiver, filter);
        return null;
    }

    public static Object unregisterReceiver(List<Object> a) {
        Context ctx = getArg(a, 0, Context.class);
        BroadcastReceiver receiver = getArg(a, 1, BroadcastReceiver.class);

        ReceiverHelper.unregisterReceiver(ReceiverHelper.getInstance(ctx), receiver);
        return null;
    }

    public static long getUptimeMillis() {
        return TimeSource.getUptimeMillis();
    }

    /**
     * Returns the ReceiverHelper instance for the Context itself, not a value read from that
     * instance.
     */
    public static Object getNetworkInfo(List<Object> a) {
        Context ctx = getArg(a, 0, Context.class);
        return ReceiverHelper.getInstance(ctx);
    }

    public static Object getPairFirst(List<Object> a) {
        Pair<?, ?> pair = getArg(a, 0, Pair.class);
        return pair.first;
    }

    public static Object getPairSecond(List<Object> a) {
        Pair<?, ?> pair = getArg(a, 0, Pair.class);
        return pair.second;
    }

    public static Object getVideoViewState(List<Object> a) {
        VideoView view = getArg(a, 0, VideoView.class);
        return TouchBinder.getState(view);
    }
}
