/*
 * Wraps a Context so that broadcast receivers it registers default to not exported on API 33
 * (TIRAMISU) and later. Registration is passed through unchanged on older versions.
 */
package com.torvalin.lovetest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class SafeContextWrapper  extends ContextWrapper {
    public SafeContextWrapper(Context newBase) {
        super(newBase);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A caller that asks for RECEIVER_EXPORTED keeps it; any other flags, including 0,
            // also get RECEIVER_NOT_EXPORTED.
            if ((flags & Context.RECEIVER_EXPORTED) == 0) flags |= Context.RECEIVER_NOT_EXPORTED; // Add NOT_EXPORTED flag
            return super.registerReceiver(receiver, filter, flags);
        } else {
            return super.registerReceiver(receiver, filter, flags);
        }
    }
}
