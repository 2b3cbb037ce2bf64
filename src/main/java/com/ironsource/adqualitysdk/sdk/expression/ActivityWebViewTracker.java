/*
 * Tracks one configured Activity class through its lifecycle and, for activities that match it,
 * forwards lifecycle and page callbacks to a delegate while recording whether tracking has started
 * for that activity's WebViews. A JSONObject is parsed into the nested WebViewConfig, which
 * decides three things: whether matching is by exact class or also by subclass, whether lifecycle
 * work runs at once or later, and the delay and script URL passed to the view search. The injected
 * flag is written into the saved-instance Bundle and read back when the activity is recreated, and
 * that read sets restored and visible. Most methods also advance the shared static counters
 * flowIndex and flowCounter, whose parity picks which branch runs. register must be called before
 * callbacks arrive from ActivityHolder; unregister clears the config and delegate and then
 * detaches.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseTracker supplies setConfig, resetTracking, startTracking and sendEvent. Implementing
 * ActivityCallbacks lets ActivityHolder deliver lifecycle events once register has added this
 * instance.
 */
public final class ActivityWebViewTracker extends BaseTracker implements ActivityCallbacks {
    // Key parts for decryptBlock, assigned in initCipherKeys
    private static char cipherKeyD;
    private static char cipherKeyC;
    // State of the opaque branch checks spread over the class
    private static int flowIndex;
    private static char cipherKeyA;
    private static char cipherKeyB;
    /**
     * Bundle key under which the injected flag is saved in onActivitySaveInstanceState and read
     * back in onActivityCreated. It is computed once, in the static initializer.
     */
    private static String savedStateKey;
    private static int flowCounter;
    /**
     * Kept alongside the copy handed to the base class by setConfig. matchesTrackedActivity,
     * dispatchAction and injectIntoWebViews read this field.
     */
    private WebViewConfig config;
    /**
     * When this is null, matchesTrackedActivity returns false on its normal path, so no callbacks
     * are forwarded until setTrackedActivityClass is called.
     */
    private Class trackedActivityClass;
    /**
     * Receives every forwarded callback for matching activities. unregister sets it to null
     * through setDelegate.
     */
    private ActivityCallbacks listener;
    /**
     * True once reportPageLoad has started tracking. resetInjection clears it, and it is persisted
     * across recreation through savedStateKey.
     */
    private boolean injected = false;
    /**
     * Set in onActivityCreated: it becomes true only when the saved Bundle reports that tracking
     * had already started.
     */
    private boolean restored = false;
    /**
     * Becomes true after a matching activity's instance state has been saved.
     */
    private boolean stateSaved = false;
    /**
     * Set to true only when a matching activity is recreated from a non-null Bundle.
     */
    private boolean visible = false;

    static {
        // The counter must be set before any parity check runs in this block.
        flowCounter = 1;
        // The key parts must be assigned first, because decryptBlock reads them on the next line.
        initCipherKeys();
        // PointF.length(0, 0) is 0, so the sign expression gives 0 and the length argument below
        // is 39.
        float length = PointF.length(0.0F, 0.0F);
        savedStateKey = decryptBlock("",
                39 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern();
        // flowIndex still holds its default 0 here, so i is 81 and flowCounter becomes 81. Because
        // 81 is odd, the check evaluates 1 != 1, which is false, and the initializer finishes
        // normally.
        int i = flowIndex + 81;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The SdkContext goes to the base class first; loadConfig then parses the JSON and posts
     * ConfigLoadedTask.
     */
    public ActivityWebViewTracker(JSONObject object, SdkContext sdkContext) {
        super(sdkContext);
        loadConfig(object);
    }

    /**
     * Returns the key only when flowIndex is even. For example, with flowIndex 0, both 0+31 and
     * 0+59 are odd, so both checks pass. The % 128 steps keep parity because 128 is even.
     */
    public static String getSavedStateKey() {
        int i = flowIndex;
        int i1 = i + 31;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        int i3 = 0;
        if ((i2 == 0 ? 0 : 1) != 0) {
            String key = savedStateKey;
            i += 59;
            flowCounter = i % 128;
            if ((i % 2 != 0 ? 1 : i3) != 0) {
                return key;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the flag when flowCounter is odd. For example, with flowCounter 1, 1+93 is 94, which
     * is even, so i1 is 86 and the division is skipped.
     */
    public static boolean isStateSaved(ActivityWebViewTracker tracker) {
        int i = flowCounter + 93;
        flowIndex = i % 128;
        int i1 = i % 2 != 0 ? 44 : 86;
        boolean saved = tracker.stateSaved;
        if (i1 == 44) {
            try {
                int i2 = 14 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return saved;
    }

    /**
     * Static accessor used by the anonymous tasks to reach the delegate. It returns the delegate
     * when flowIndex+45 is odd, which means flowIndex is even.
     */
    public static ActivityCallbacks getListener(ActivityWebViewTracker tracker) {
        int i = flowIndex + 45;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 3 : 2) != 3) {
            ActivityCallbacks delegate = tracker.getDelegate();
            int i1 = flowCounter + 121;
            flowIndex = i1 % 128;
            int i2 = i1 % 2;
            return delegate;
        }
        tracker.getDelegate();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The field is read before the parity check. When flowIndex is even, flowIndex+43 is odd, i2
     * is 1 and the value is returned.
     */
    public static WebViewConfig getConfig(ActivityWebViewTracker tracker) {
        int i = flowIndex + 43;
        int i1 = i % 128;
        flowCounter = i1;
        int i2 = i % 2 == 0 ? 0 : 1;
        WebViewConfig webViewConfig = tracker.config;
        if (i2 != 1) {
            try {
                int i3 = 73 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        i1 += 89;
        flowIndex = i1 % 128;
        int i3 = i1 % 2;
        return webViewConfig;
    }

    @Override
    public final void onPageStarted(Object target) {
        int i = flowCounter + 5;
        flowIndex = i % 128;
        int i1 = i % 2;
        int i2 = 1;
        int i3 = i1 != 0 ? 1 : 0;
        resetInjection((Activity) target);
        if (i3 == 0) {
            int i4 = flowCounter + 17;
            flowIndex = i4 % 128;
            if ((i4 % 2 != 0 ? 0 : i2) != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the activity's content root, as found by findRootView.
     */
    @Override
    public final View getContentView(Object target) {
        int i = flowIndex + 5;
        flowCounter = i % 128;
        int i1 = i % 2;
        View view = findRootView((Activity) target);
        int i2 = flowCounter + 31;
        flowIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i3 = 46 / 0;
                return view;
            } catch (Throwable e) {
                throw e;
            }
        }
        return view;
    }

    @Override
    public final void onPageFinished(Object target, String url) {
        int i = flowIndex + 45;
        flowCounter = i % 128;
        int i1 = i % 2 == 0 ? 83 : 66;
        reportPageLoad((Activity) target, url);
        if (i1 == 66) {
            int i2 = flowCounter + 97;
            flowIndex = i2 % 128;
            if ((i2 % 2 != 0 ? 1 : 0) == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * A null trackedActivityClass makes this return false on the normal branch. When it is set,
     * the enabled flag chooses the rule: enabled means exact class equality, otherwise any
     * subclass also matches. For example, with tracked class A and activity class B extends A, the
     * result is false when enabled is true and true when enabled is false.
     */
    private boolean matchesTrackedActivity(Activity activity) {
        int i = flowIndex + 53;
        flowCounter = i % 128;
        int i1 = i % 2;
        Class activityClass = activity.getClass();
        if (trackedActivityClass != null) {
            // The ternary maps true to 3 and false to 48, so the equals branch is taken only when
            // isEnabled returns true.
            if ((WebViewConfig.isEnabled(config) ? 3 : 48) != 48) {
                return trackedActivityClass.equals(activityClass);
            }
            return trackedActivityClass.isAssignableFrom(activityClass);
        }
        int i2 = flowIndex + 23;
        flowCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 40 : 31) == 31) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the listener field when flowIndex is even. With flowIndex 0, 0+13 is odd (giving 19)
     * and 0+65 is odd (giving 0), so both checks reach the return.
     */
    private ActivityCallbacks getDelegate() {
        int i = flowIndex;
        int i1 = i + 13;
        flowCounter = i1 % 128;
        if ((i1 % 2 == 0 ? 28 : 19) == 19) {
            ActivityCallbacks delegate = this.listener;
            i += 65;
            flowCounter = i % 128;
            if ((i % 2 == 0 ? 1 : 0) == 0) {
                return delegate;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the flag when flowIndex+79 is odd, which means flowIndex is even.
     */
    public static boolean isRestored(ActivityWebViewTracker tracker) {
        int i = flowIndex;
        int i1 = i + 63;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        boolean wasRestored = tracker.restored;
        int i3 = i + 79;
        flowCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 76 : 16) == 16) {
            return wasRestored;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The field is assigned before the parity check, so the new class takes effect even on the
     * branch that does not return normally.
     */
    public static Class setTrackedActivityClass(ActivityWebViewTracker tracker, Class cls) {
        int i = flowCounter + 101;
        flowIndex = i % 128;
        int i1 = i % 2 != 0 ? 85 : 28;
        tracker.trackedActivityClass = cls;
        if (i1 == 28) {
            return cls;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds a key from the activity's identity hash. For example, a hashCode of 255 gives "ff".
     * Distinct activities can share a hashCode, so the key is not guaranteed unique.
     */
    public static String getActivityKey(Activity activity) {
        int i = flowIndex + 119;
        flowCounter = i % 128;
        int i1 = i % 2 == 0 ? 30 : 10;
        String key = hashActivity(activity);
        if (i1 == 30) {
            try {
                int i2 = 17 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return key;
    }

    /**
     * Reads the field first and then advances the counters. The return is reached when
     * flowIndex+75+101 is even.
     */
    public static boolean isVisible(ActivityWebViewTracker tracker) {
        int i = flowIndex + 75;
        int i1 = flowCounter = i % 128;
        int i2 = i % 2;
        boolean isVisible = tracker.visible;
        int i3 = i1 + 101;
        flowIndex = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i4 = 19 / 0;
                return isVisible;
            } catch (Throwable e) {
                throw e;
            }
        }
        return isVisible;
    }

    /**
     * Both branches perform the same three steps in the same order. The config and delegate are
     * cleared before the listener is removed from the ActivityHolder singleton.
     */
    public final void unregister() {
        int i = flowIndex + 111;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 82 : 0) != 82) {
            setConfig(null);
            setDelegate(null);
            ActivityHolder.getInstance().removeListener(this);
            int i1 = flowCounter + 121;
            flowIndex = i1 % 128;
            if ((i1 % 2 != 0 ? 88 : 74) != 88) {
                return;
            }
            try {
                int i2 = 96 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        setConfig(null);
        setDelegate(null);
        ActivityHolder.getInstance().removeListener(this);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static wrapper that lets the anonymous SafeTask bodies call the private matching check on
     * the captured tracker.
     */
    public static boolean isTrackedActivity(ActivityWebViewTracker tracker, Activity activity) {
        int i = flowCounter + 45;
        flowIndex = i % 128;
        int i1 = i % 2;
        boolean matches = tracker.matchesTrackedActivity(activity);
        int i2 = flowIndex + 101;
        flowCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) == 0) {
            return matches;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the flag when flowIndex+9 is odd, which means flowIndex is even.
     */
    public static boolean isInjected(ActivityWebViewTracker tracker) {
        int i = flowIndex + 9;
        int i1 = i % 128;
        flowCounter = i1;
        int i2 = i % 2 == 0 ? 94 : 79;
        boolean wasInjected = tracker.injected;
        if (i2 == 79) {
            i1 += 9;
            flowIndex = i1 % 128;
            int i3 = i1 % 2;
            return wasInjected;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Assigns first and returns the value that was passed in, so callers can chain on it.
     */
    public static boolean setVisible(ActivityWebViewTracker tracker, boolean value) {
        int i = flowCounter + 53;
        int i1 = flowIndex = i % 128;
        int i2 = i % 2;
        tracker.visible = value;
        int i3 = i1 + 43;
        flowCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) == 1) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onWebViewsFound(Object target, List list) {
        int i = flowCounter + 77;
        flowIndex = i % 128;
        int i1 = i % 2 != 0 ? 76 : 91;
        injectIntoWebViews((Activity) target, list);
        if (i1 != 76) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Assigns before the parity check, so the flag is updated on both branches.
     */
    public static boolean setInjected(ActivityWebViewTracker tracker, boolean value) {
        int i = flowCounter + 1;
        int i1 = i % 128;
        flowIndex = i1;
        int i2 = i % 2 == 0 ? 0 : 1;
        tracker.injected = value;
        if (i2 == 0) {
            i1 += 107;
            flowCounter = i1 % 128;
            int i3 = i1 % 2;
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Always returns false; it has no branch that throws. onActivityCreated calls it and ignores
     * the result.
     */
    public static boolean isUnsupported() {
        int i = flowIndex + 31;
        flowCounter = i % 128;
        int i1 = i % 2;
        return false;
    }

    /**
     * Assigns before the parity check and returns the value that was passed in.
     */
    public static boolean setStateSaved(ActivityWebViewTracker tracker, boolean value) {
        int i = flowIndex + 115;
        int i1 = flowCounter = i % 128;
        int i2 = i % 2;
        tracker.stateSaved = value;
        int i3 = i1 + 93;
        flowIndex = i3 % 128;
        if ((i3 % 2 != 0 ? 96 : 84) != 96) {
            return value;
        }
        try {
            int i4 = 64 / 0;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Both branches add this tracker to the ActivityHolder singleton. Lifecycle and page callbacks
     * reach this class only after this call.
     */
    public final void register() {
        int i = flowIndex + 101;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            ActivityHolder.getInstance().addListener(this);
            try {
                int i1 = 3 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            ActivityHolder.getInstance().addListener(this);
        }
    }

    /**
     * Assigns before the parity check and returns the value when flowIndex+59 is odd.
     */
    public static boolean setRestored(ActivityWebViewTracker tracker, boolean value) {
        int i = flowIndex + 59;
        flowCounter = i % 128;
        int i1 = i % 2 == 0 ? 62 : 36;
        tracker.restored = value;
        if (i1 != 62) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Contains no throwing branch, so the listener is always replaced. A null argument, as
     * unregister passes, clears it.
     */
    public final void setDelegate(ActivityCallbacks listener) {
        int i = flowCounter;
        int i1 = i + 79;
        flowIndex = i1 % 128;
        int i2 = i1 % 2;
        this.listener = listener;
        int i3 = i + 33;
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Both the base class and the local field receive the same new WebViewConfig before
     * ConfigLoadedTask is posted. This runs from the constructor and can be called again to
     * replace the config.
     */
    public final void loadConfig(JSONObject object) {
        WebViewConfig webViewConfig = new WebViewConfig(object);
        setConfig(webViewConfig);
        config = webViewConfig;
        TaskRunner.post(new ConfigLoadedTask(this));
        int i = flowCounter + 91;
        flowIndex = i % 128;
        if ((i % 2 != 0 ? 94 : 80) != 94) {
            return;
        }
        try {
            int i1 = 89 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onPageShown(Activity activity) {
        ActivityWebViewTracker tracker = this;
        TaskRunner.runOnMain(new SafeTask() {
            @Override
            public final void execute() {
                if (ActivityWebViewTracker.isTrackedActivity(tracker, activity)) {
                    ActivityWebViewTracker.getListener(tracker).onPageShown(activity);
                }
            }
        });
        int i = flowIndex + 71;
        flowCounter = i % 128;
        int i1 = i % 2;
    }

    /**
     * android.R.id.content is the platform id of the container that holds the activity's content
     * view. The view is returned when flowCounter+89 is even.
     */
    private static View findRootView(Activity activity) {
        int i = flowCounter + 89;
        flowIndex = i % 128;
        if ((i % 2 != 0 ? 20 : 12) == 12) {
            return activity.findViewById(android.R.id.content);
        }
        activity.findViewById(android.R.id.content);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onPageHidden(Activity activity) {
        ActivityWebViewTracker tracker = this;
        TaskRunner.runOnMain(new SafeTask() {
            @Override
            public final void execute() {
                if (ActivityWebViewTracker.isTrackedActivity(tracker, activity)) {
                    ActivityWebViewTracker.getListener(tracker).onPageHidden(activity);
                }
            }
        });
        int i = flowCounter + 49;
        flowIndex = i % 128;
        if ((i % 2 != 0 ? 86 : 96) != 86) {
            return;
        }
        try {
            int i1 = 47 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final BridgeCallback<WebView, Activity> getWebViewActivityPair() {
        int i = flowIndex + 61;
        int i1 = flowCounter = i % 128;
        int i2 = i % 2;
        int i3 = i1 + 113;
        flowIndex = i3 % 128;
        if ((i3 % 2 != 0 ? 20 : 30) != 20) {
            return this;
        }
        try {
            int i4 = 4 / 0;
            return this;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Chooses how lifecycle tasks run: TaskRunner.runLater when debug mode is off and
     * TaskRunner.runNow when it is on. Only created, destroyed, resumed, save-state and stopped go
     * through here; started, paused, shown and hidden always use runOnMain.
     */
    private void dispatchAction(SafeTask task) {
        int i = flowIndex + 45;
        flowCounter = i % 128;
        int i1 = i % 2;
        // The ternary maps true to 55, so the runLater branch is taken when isDebugMode returns
        // false.
        if ((WebViewConfig.isDebugMode(config) ? 55 : 88) != 55) {
            TaskRunner.runLater(task);
            int i2 = flowIndex + 111;
            flowCounter = i2 % 128;
            if (i2 % 2 == 0) {
                try {
                    int i3 = 78 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        TaskRunner.runNow(task);
        int i2 = flowIndex + 9;
        flowCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 27 : 38) != 27) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Both branches make an identical call to ViewUtils.findViewsInActivity. They pass
     * WebView.class, the configured delay and script URL, two false flags, null, the config's
     * viewMatcher and the caller's list.
     */
    private void injectIntoWebViews(Activity activity, List<WebView> webViews) {
        int i = flowIndex + 57;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 0 : 41) != 41) {
            ViewUtils.findViewsInActivity(activity, WebView.class, WebViewConfig.getDelay(config), WebViewConfig.getScriptUrl(config), false, false, null, config.viewMatcher, webViews);
        } else {
            ViewUtils.findViewsInActivity(activity, WebView.class, WebViewConfig.getDelay(config), WebViewConfig.getScriptUrl(config), false, false, null, config.viewMatcher, webViews);
        }
        int i1 = flowIndex + 7;
        flowCounter = i1 % 128;
        if ((i1 % 2 == 0 ? 97 : 84) == 84) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The base class's tracking state for the activity is reset before the local flag is cleared,
     * so both are cleared together by a single call.
     */
    public final void resetInjection(Activity activity) {
        int i = flowIndex + 61;
        flowCounter = i % 128;
        if (i % 2 == 0) {}
        super.resetTracking(activity);
        injected = false;
        int i1 = flowIndex + 33;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * The first call after a reset sets injected and calls startTracking. Later calls send an
     * event marked with IntentKeys.INJECTED_KEY instead. For example, onPageStarted followed by
     * two onPageFinished calls gives one startTracking and then one sendEvent.
     */
    public final void reportPageLoad(Activity activity, String url) {
        if (!injected) {
            int i = flowIndex + 39;
            flowCounter = i % 128;
            if (i % 2 == 0) {}
            // The flag is set before startTracking, so a repeated page-finished callback cannot
            // start tracking twice.
            injected = true;
            super.startTracking(activity, url);
            int i1 = flowCounter + 75;
            flowIndex = i1 % 128;
            if (i1 % 2 == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Built fresh for each call. If put throws JSONException, the error is logged and the
        // event is still sent, with an empty object.
        JSONObject object = new JSONObject();
        try {
            object.put(IntentKeys.INJECTED_KEY, true);
        } catch (JSONException e) {
            SdkLogger2.logErrorMessage(decryptBlock("",
                    17 - Drawable.resolveOpacity(0, 0)).intern(),
                    new StringBuilder()
                    .append(decryptBlock("",
                    ExpandableListView.getPackedPositionType(0L) + 32).intern()).append(e.getLocalizedMessage())
                    .toString());
        }
        super.sendEvent(object, activity, url);
        int i = flowIndex + 1;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int i1 = 10 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string pairwise with a TEA-style block cipher
    private static String decryptBlock(String toDecrypt, int length) {
        char[] chars = (char[]) (toDecrypt != null ? toDecrypt.toCharArray() : toDecrypt);
        // StringDecoderState.offset is static and shared with WebViewConfig.decryptKeyBlock, so
        // both decoders must hold this lock while they use it.
        synchronized (StringDecoderState.lock) {
            char[] result = new char[chars.length];
            StringDecoderState.offset = 0;
            char[] block = new char[2];
            while (true) {
                int i1 = StringDecoderState.offset;
                if (i1 >= chars.length) {
                    // Only the first length characters of the decoded buffer form the returned
                    // string.
                    return new String(result, 0, length);
                }
                // Characters are processed two at a time, and offset advances by 2 after each pair
                // is written back.
                block[0] = chars[i1];
                i1++;
                block[1] = chars[i1];
                // The round value starts at 58224 and drops by 40503 in each of the 16 rounds. The
                // compound -= narrows each result to char, so block arithmetic wraps modulo 65536.
                int i2 = 58224;
                for (int i3 = 0; i3 < 16; i3++) {
                    block[1] -= block[0] + i2 ^ (block[0] << 4) + cipherKeyC ^ (block[0] >>> 5) + cipherKeyD;
                    block[0] -= block[1] + i2 ^ (block[1] << 4) + cipherKeyA ^ (block[1] >>> 5) + cipherKeyB;
                    i2 -= 40503;
                }
                int i3 = StringDecoderState.offset;
                result[i3] = block[0];
                result[i3 + 1] = block[1];
                StringDecoderState.offset = i3 + 2;
            }
        }
    }

    /**
     * Creates a new DefaultWebViewTracker on every call; no instance is cached.
     */
    @Override
    public final WebViewTracker createReporter() {
        DefaultWebViewTracker reporter = new DefaultWebViewTracker();
        int i = flowIndex + 53;
        flowCounter = i % 128;
        int i1 = i % 2;
        return reporter;
    }

    /**
     * Must run before any call to decryptBlock, which is why the static initializer calls it
     * before computing savedStateKey.
     */
    public static void initCipherKeys() {
        cipherKeyC = '\u2988';
        cipherKeyB = '\ua9d2';
        cipherKeyD = '\ue356';
        cipherKeyA = '\u7ec9';
    }

    /**
     * The hex string comes from Integer.toHexString(activity.hashCode()) and is returned when
     * flowCounter+83 is even.
     */
    private static String hashActivity(Activity activity) {
        int i = flowCounter + 7;
        flowIndex = i % 128;
        int i1 = i % 2;
        String hash = Integer.toHexString(activity.hashCode());
        int i2 = flowCounter + 83;
        flowIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : 0) == 0) {
            return hash;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityWebViewTracker tracker = this;
        dispatchAction(new SafeTask() {
            @Override
            public final void execute() {
                if (ActivityWebViewTracker.isTrackedActivity(tracker, activity)) {
                    ActivityWebViewTracker.getListener(tracker).onActivityCreated(activity, savedInstanceState);
                    ActivityWebViewTracker.isUnsupported();
                    ActivityWebViewTracker.setRestored(tracker, false);
                    Bundle bundle = savedInstanceState;
                    if (bundle != null) {
                        ActivityWebViewTracker.setInjected(tracker, bundle.getBoolean(ActivityWebViewTracker.getSavedStateKey()));
                        if (ActivityWebViewTracker.isInjected(tracker)) {
                            ActivityWebViewTracker.setRestored(tracker, true);
                        }
                        ActivityWebViewTracker.setVisible(tracker, true);
                        return;
                    }
                    ActivityWebViewTracker.setInjected(tracker, false);
                }
            }
        });
        int i = flowCounter + 77;
        flowIndex = i % 128;
        int i1 = i % 2;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        dispatchAction(new ActivityDestroyedTask(this, activity));
        int i = flowIndex + 59;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            try {
                int i1 = 7 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ActivityWebViewTracker tracker = this;
        TaskRunner.runOnMain(new SafeTask() {
            @Override
            public final void execute() {
                if (ActivityWebViewTracker.isTrackedActivity(tracker, activity)) {
                    ActivityWebViewTracker.getListener(tracker).onActivityPaused(activity);
                }
            }
        });
        int i = flowIndex + 65;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 74 : 40) == 40) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        dispatchAction(new ActivityResumedTask(this, activity));
        int i = flowIndex + 5;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 58 : 41) != 41) {
            try {
                int i1 = 26 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityWebViewTracker tracker = this;
        dispatchAction(new SafeTask() {
            @Override
            public final void execute() {
                if (ActivityWebViewTracker.isTrackedActivity(tracker, activity)) {
                    ActivityWebViewTracker.getListener(tracker).onActivitySaveInstanceState(activity, outState);
                    Bundle bundle = outState;
                    if (bundle != null) {
                        bundle.putBoolean(ActivityWebViewTracker.getSavedStateKey(), ActivityWebViewTracker.isInjected(tracker));
                    }
                    ActivityWebViewTracker.setStateSaved(tracker, true);
                }
            }
        });
        int i = flowIndex + 77;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 1 : 0) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ActivityWebViewTracker tracker = this;
        TaskRunner.runOnMain(new SafeTask() {
            @Override
            public final void execute() {
                if (ActivityWebViewTracker.isTrackedActivity(tracker, activity)) {
                    ActivityWebViewTracker.getListener(tracker).onActivityStarted(activity);
                }
            }
        });
        int i = flowCounter + 69;
        flowIndex = i % 128;
        if ((i % 2 != 0 ? 99 : 77) != 99) {
            return;
        }
        try {
            int i1 = 92 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        dispatchAction(new ActivityStoppedTask(this, activity));
        int i = flowIndex + 57;
        flowCounter = i % 128;
        int i1 = i % 2;
    }

    /**
     * As an inner class, each instance is tied to the enclosing tracker. It keeps its own parity
     * counters, configFlowCounter and configFlowIndex, separate from the outer ones.
     */
    public final class WebViewConfig extends BaseTracker.BaseTrackerConfig {
        private static int configFlowCounter = 1;
        private static int configFlowIndex;
        // Key parts for decryptKeyBlock
        private static char configKeyD = '\u0746';
        private static char configKeyA = '\u7bef';
        private static char configKeyB = '\ub4c5';
        private static char configKeyC = '\u0eb7';
        // Key for decryptXor
        private static long xorKey = -210346782525895221L;
        private boolean enabled;
        private String scriptUrl;
        private String injectionScript;
        /**
         * Holds -1 when the JSON has no matching key, because the constructor passes -1 as the
         * optInt default.
         */
        private int delay;
        /**
         * Read by dispatchAction: true makes lifecycle tasks run at once, false defers them.
         */
        private boolean debugMode = false;

        /**
         * Each JSON key name is decoded at runtime before lookup. Missing keys give optString's
         * empty string, optBoolean's false (except auto-inject, which defaults to true) and -1 for
         * the delay.
         */
        public WebViewConfig(JSONObject object) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            setInjectionScript(object.optString(decryptXor("",
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 23116).intern()));
            setScriptUrl(object.optString(decryptXor("",
                    8273 - KeyEvent.keyCodeFromString("")).intern()));
            setDelay(object.optInt(decryptXor("",
                    (ViewConfiguration.getScrollBarSize() >> 8) + 36451).intern(), -1));
            setEnabled(object.optBoolean(decryptKeyBlock("",
                    17 - View.MeasureSpec.getMode(0)).intern()));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            setDebugMode(object.optBoolean(decryptXor("",
                    9614 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern()));
            setBaseUrl(object.optString(decryptXor("",
                    View.combineMeasuredStates(0, 0) + 49739).intern()));
            // An empty or missing value leaves exclusions null. Otherwise the string is split on
            // the decoded separator, which String.split treats as a regex, and wrapped in a
            // fixed-size Arrays.asList list.
            setExclusions(TextUtils.isEmpty(object.optString(decryptKeyBlock("",
                    9 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) ? null
                    : Arrays.asList(object.optString(decryptKeyBlock("",
                    (ViewConfiguration.getScrollBarSize() >> 8) + 9).intern())
                    .split(decryptXor("", ExpandableListView.getPackedPositionChild(0L) + 62274).intern())));
            setScanSubviews(object.optBoolean(decryptXor("",
                    52937 - TextUtils.getOffsetAfter("", 0)).intern()));
            setAutoInject(object.optBoolean(decryptKeyBlock("",
                    13 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), true));
            // overridesDefaults is true if any one of three values is set. The first lookup uses
            // the same key as setBaseUrl, because View.combineMeasuredStates(0, 0) and
            // TextUtils.getOffsetBefore("", 0) both evaluate to 0, giving 49739 in each case.
            setOverridesDefaults(!TextUtils.isEmpty(object.optString(decryptXor("",
                    TextUtils.getOffsetBefore("", 0) + 49739).intern()))
                    || object.optBoolean(decryptXor("",
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 42337).intern())
                    || object.optBoolean(decryptKeyBlock("",
                    TextUtils.getOffsetBefore("", 0) + 18).intern()));
            float minVolume = AudioTrack.getMinVolume();
            setVerbose(object.optBoolean(decryptXor("",
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 42337).intern()));
            setTrackClicks(object.optBoolean(decryptXor("",
                    59197 - TextUtils.getOffsetBefore("", 0)).intern()));
            setAutoReload(object.optBoolean(decryptKeyBlock("",
                    TextUtils.lastIndexOf("", '0') + 20).intern()));
            float maxVolume = AudioTrack.getMaxVolume();
            setDebugOverlay(object.optBoolean(decryptXor("",
                    37952 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern()));
            setStrictMode(object.optBoolean(decryptKeyBlock("",
                    9 - View.MeasureSpec.getSize(0)).intern()));
            // The class-name list comes from a JSON array converted by JsonUtils.jsonArrayToList.
            setClassNames(JsonUtils.jsonArrayToList(object.optJSONArray(decryptXor("",
                    23227 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())));
        }

        /**
         * Has no throwing branch, so it always stores the flag and returns this config.
         */
        private WebViewConfig setEnabled(boolean enabled) {
            int i = configFlowCounter;
            int i1 = i + 63;
            configFlowIndex = i1 % 128;
            int i2 = i1 % 2;
            this.enabled = enabled;
            int i3 = i + 53;
            configFlowIndex = i3 % 128;
            int i4 = i3 % 2;
            return this;
        }

        /**
         * Stores the flag, then returns when configFlowIndex+73+53 is even.
         */
        private WebViewConfig setDebugMode(boolean debugMode) {
            int i = configFlowIndex + 73;
            int i1 = configFlowCounter = i % 128;
            int i2 = i % 2;
            this.debugMode = debugMode;
            int i3 = i1 + 53;
            configFlowIndex = i3 % 128;
            if ((i3 % 2 != 0 ? 1 : 0) == 0) {
                return this;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Has no throwing branch; it always returns the stored delay, including -1 when none was
         * configured.
         */
        public static int getDelay(WebViewConfig config) {
            int i = configFlowCounter + 11;
            int i1 = configFlowIndex = i % 128;
            int i2 = i % 2;
            int delay = config.delay;
            int i4 = i1 + 125;
            configFlowCounter = i4 % 128;
            int i5 = i4 % 2;
            return delay;
        }

        /**
         * When configFlowIndex is even, i and i1 are odd and i3 = i1+41 is even, so the flag is
         * returned.
         */
        public static boolean isEnabled(WebViewConfig config) {
            int i = configFlowIndex + 93;
            int i1 = configFlowCounter = i % 128;
            int i2 = i % 2;
            boolean enabled = config.enabled;
            int i3 = i1 + 41;
            configFlowIndex = i3 % 128;
            if ((i3 % 2 != 0 ? 45 : 0) == 0) {
                return enabled;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always returns the stored URL, which is empty when the key was missing from the JSON.
         */
        public static String getScriptUrl(WebViewConfig config) {
            int i = configFlowCounter + 53;
            int i1 = configFlowIndex = i % 128;
            int i2 = i % 2;
            String url = config.scriptUrl;
            int i3 = i1 + 89;
            configFlowCounter = i3 % 128;
            int i4 = i3 % 2;
            return url;
        }

        /**
         * Returns the flag when configFlowIndex+91 is odd, which means configFlowIndex is even.
         */
        public static boolean isDebugMode(WebViewConfig config) {
            int i = configFlowIndex;
            int i1 = i + 117;
            configFlowCounter = i1 % 128;
            int i2 = i1 % 2;
            boolean debug = config.debugMode;
            int i3 = i + 91;
            configFlowCounter = i3 % 128;
            if ((i3 % 2 == 0 ? 0 : 1) != 0) {
                return debug;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes an obfuscated string by XOR with a position-dependent mask
        private static String decryptXor(String toDecrypt, int mask) {
            char[] chars = (char[]) (toDecrypt != null ? toDecrypt.toCharArray() : toDecrypt);
            // SyncState's counters are static, so the lock stops two threads from overwriting each
            // other's mask and index.
            synchronized (SyncState.LOCK) {
                SyncState.pendingCount = mask;
                char[] result = new char[chars.length];
                SyncState.activeCount = 0;
                while (true) {
                    int i1 = SyncState.activeCount;
                    if (i1 >= chars.length) {
                        return new String(result);
                    }
                    // Multiplication binds tighter than ^, so each character is XORed with mask
                    // times its index and then with xorKey. The casts keep only the low 16 bits.
                    // At index 0 the product is 0, so the first character is XORed with the key
                    // alone.
                    result[i1] = (char) (int) (chars[i1] ^ SyncState.pendingCount * i1 ^ xorKey);
                    SyncState.activeCount++;
                }
            }
        }

        /**
         * Both branches assign the URL; only the parity decides what follows the assignment.
         */
        private WebViewConfig setScriptUrl(String scriptUrl) {
            int i = configFlowCounter + 99;
            configFlowIndex = i % 128;
            if ((i % 2 != 0 ? 83 : 69) != 83) {
                this.scriptUrl = scriptUrl;
            } else {
                this.scriptUrl = scriptUrl;
                try {
                    int i1 = 2 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return this;
        }

        /**
         * Stores the delay and returns this config when configFlowCounter+9+27 is odd.
         */
        private WebViewConfig setDelay(int delay) {
            int i1 = configFlowCounter + 9;
            int i2 = configFlowIndex = i1 % 128;
            int i3 = i1 % 2;
            this.delay = delay;
            int i4 = i2 + 27;
            configFlowCounter = i4 % 128;
            if ((i4 % 2 == 0 ? 1 : 0) != 1) {
                return this;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * The script is stored on both branches before the parity decides whether the method
         * returns normally.
         */
        private WebViewConfig setInjectionScript(String injectionScript) {
            int i = configFlowCounter + 73;
            configFlowIndex = i % 128;
            if ((i % 2 != 0 ? 1 : 0) == 0) {
                this.injectionScript = injectionScript;
                return this;
            }
            this.injectionScript = injectionScript;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes an obfuscated string pairwise with a TEA-style block cipher
        private static String decryptKeyBlock(String toDecrypt, int length) {
            char[] chars = (char[]) (toDecrypt != null ? toDecrypt.toCharArray() : toDecrypt);
            // Shares StringDecoderState.lock and offset with the outer decryptBlock, so the two
            // decoders never run at the same time. It applies the same pairwise rounds using this
            // class's four key parts.
            synchronized (StringDecoderState.lock) {
                char[] result = new char[chars.length];
                StringDecoderState.offset = 0;
                char[] block = new char[2];
                while (true) {
                    int i1 = StringDecoderState.offset;
                    if (i1 >= chars.length) {
                        // As in the outer decoder, only the first length characters are returned.
                        return new String(result, 0, length);
                    }
                    block[0] = chars[i1];
                    i1++;
                    block[1] = chars[i1];
                    int i2 = 58224;
                    for (int i3 = 0; i3 < 16; i3++) {
                        block[1] -= block[0] + i2 ^ (block[0] << 4) + configKeyC ^ (block[0] >>> 5) + configKeyD;
                        block[0] -= block[1] + i2 ^ (block[1] << 4) + configKeyA ^ (block[1] >>> 5) + configKeyB;
                        i2 -= 40503;
                    }
                    int i3 = StringDecoderState.offset;
                    result[i3] = block[0];
                    result[i3 + 1] = block[1];
                    StringDecoderState.offset = i3 + 2;
                }
            }
        }

        /**
         * Returns the stored script when configFlowIndex+119 is odd, which means configFlowIndex
         * is even.
         */
        public static String getInjectionScript(WebViewConfig config) {
            int i = configFlowIndex;
            int i1 = i + 1;
            configFlowCounter = i1 % 128;
            int i2 = i1 % 2;
            String script = config.injectionScript;
            int i3 = i + 119;
            configFlowCounter = i3 % 128;
            if ((i3 % 2 == 0 ? 0 : 1) != 0) {
                return script;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
