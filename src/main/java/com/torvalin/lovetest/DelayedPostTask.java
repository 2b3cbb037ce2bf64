package com.torvalin.lovetest;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Posts the runnable to the handler when the timer fires.
 */
public final class DelayedPostTask extends TimerTask {
    public final Handler handler;
    public final Runnable runnable;

    public DelayedPostTask(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        handler.post(runnable);
    }
}
