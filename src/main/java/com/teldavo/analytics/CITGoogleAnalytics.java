/*
 * Wraps one Google Analytics Tracker behind a lazily created singleton: init builds and configures
 * the tracker, and sendEvent and sendScreen then post hits through it. The send methods share the
 * tracker field and return without sending until init has produced an initialized tracker, so init
 * must run first. Configuration comes from the fixed fields: a 300-second session timeout, a
 * 5-second local dispatch period, and automatic activity tracking, exception reporting and
 * advertising-ID collection all switched on.
 */
package com.teldavo.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renmetra.lib.config.exception.LOGHB;

import java.util.LinkedHashMap;

public class CITGoogleAnalytics {
    public static final String TAG = "";

    public static final String KEY_GOOGLE = "";

    private final boolean GA_AUTO_ACTIVITY_TRACKING = true;
    private final boolean GA_ENABLE_EXCEPTION_REPORTING = true;
    private final boolean GA_ENABLE_ADVERTISINGID_COLLECTION = true;

    /**
     * Session timeout in seconds passed to setSessionTimeout, so a five-minute gap in activity
     * starts a new session.
     */
    private final int GA_SESION_TIOMEOUT = 300;
    /**
     * Local dispatch period in seconds, so queued hits are sent about every five seconds.
     */
    private final int GA_DISPATCHPERI_PERIOD = 5;

    private static CITGoogleAnalytics citGoogleAnalytics = null;
    private Tracker tracker = null;

    private CITGoogleAnalytics() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CITGoogleAnalytics getInstance() {
        if (citGoogleAnalytics == null) {
            citGoogleAnalytics = new CITGoogleAnalytics();
        }
        return citGoogleAnalytics;
    }

    public void init(Context context, String propertyId, String app_name) {
        try {
            GoogleAnalytics gaInstance = GoogleAnalytics.getInstance(context);
            tracker = gaInstance.newTracker(propertyId);
            tracker.setSessionTimeout(GA_SESION_TIOMEOUT);
            // A null or empty app name leaves the tracker's default app name unchanged.
            if(!TextUtils.isEmpty(app_name)){
                tracker.setAppName(app_name);
            }
            tracker.enableAutoActivityTracking(GA_AUTO_ACTIVITY_TRACKING);
            tracker.enableExceptionReporting(GA_ENABLE_EXCEPTION_REPORTING);
            tracker.enableAdvertisingIdCollection(GA_ENABLE_ADVERTISINGID_COLLECTION);
            GoogleAnalytics.getInstance(context).setLocalDispatchPeriod(GA_DISPATCHPERI_PERIOD);
            LOGHB.i("CITGoogleAnalytics", "Initialization tracker successfully");
        } catch (Exception e) {
            e.printStackTrace();
            LOGHB.e("CITGoogleAnalytics", "Initialization tracker error...");
        }

    }

    public void sendEvent(String categoryName, String eventName, String eventLabel, LinkedHashMap<String, Object> globalParams) {
        if (tracker == null || !tracker.isInitialized()) {
            return;
        }
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        // Each global param becomes a raw hit field, with the key prefixed by & and the value
        // stringified, so {cd1=42} sets &cd1 to "42"; a null value becomes the string "null".
        if(globalParams != null && !globalParams.isEmpty()){
           for(String key: globalParams.keySet()){
               eventBuilder.set("&"+key, String.valueOf(globalParams.get(key)));
           }
        }

        // Category, action and label are set after the params, so they override any param that
        // targets the same field, such as a key of ec.
        tracker.send(eventBuilder.setCategory(categoryName)
                .setAction(eventName)
                .setLabel(eventLabel)
                .build());
        LOGHB.i("CITGoogleAnalytics", "Tracker event send success as category name is :" + categoryName);
    }

    // send analytics screen info if visit (GA CODE)
    public void sendScreen(String mPageName) {
        try {
            if (tracker == null || !tracker.isInitialized()) {
                return;
            }
            tracker.setScreenName(mPageName);
            tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            LOGHB.e(TAG, e.getMessage());
        }
    }

    public void sendScreenColors(String mPageName) {
        try {
            if (tracker == null || !tracker.isInitialized()) {
                return;
            }
            tracker.setScreenColors(mPageName);
            tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            LOGHB.e(TAG, e.getMessage());
        }
    }

}
