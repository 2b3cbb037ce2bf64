package com.teldavo.gcm;

import android.content.Intent;

import androidx.core.app.JobIntentService;

public class FCMJobIntentService extends JobIntentService {

    public static final int JOB_ID = 0;
    public PushNotificationHandler pushHandler;
    public boolean running;
    public PushCallback callback = new PushCallback() {

        @Override
        public FCMJobIntentService getContext() {
            return FCMJobIntentService.this;
        }

    };

    /**
     * Handles work enqueued for this service by parsing and showing the push notification it carries.
     */
    @Override
    public final void onHandleWork(final Intent intent) {
        running = true;
        pushHandler = new PushNotificationHandler(this, intent);
        pushHandler.listener = callback;
        pushHandler.process();
        running = false;
    }

    /**
     * @return true while work is still being handled, so stopped work gets rescheduled
     */
    @Override
    public final boolean onStopCurrentWork() {
        return running;
    }

    public interface PushCallback extends PushNotificationHandler.PushListener {

        FCMJobIntentService getContext();
    }

}
