/*
 * Keeps a weak map from each tracked WebView to its ViewSession. Each newly tracked view gets its
 * own SessionListenerImpl, and the tracker registers itself as that view's layout listener, so
 * every re-layout of a tracked view re-runs attach. The first view tracked becomes the primary
 * session, whose WebView and store listener are exposed to the closures that send events. init
 * must run before tracking, because attach can reach the reporter and read the debug flag, and the
 * closures read the enabled flag and the prefixes. Subclasses create a holder per view, and
 * parameters and extras are adjusted here before being passed to BaseParamsProvider. release
 * undoes every registration.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles adding and removing of session objects for WebViews.
 * Parameter type is the holder created for each tracked WebView.
 */
public abstract class WebViewTracker<T> extends BaseParamsProvider implements View.OnLayoutChangeListener {
    private static char tailLeftKey = '\u2013';
    private static char tailRightKey = '\u7c29';
    private static int flowCounter;
    private static int flowIndex = 1;
    private static char headRightKey = '\udb06';
    private static char headLeftKey = '\u26a1';
    /**
     * Created in init, and used only by reportView when debug attach reporting runs.
     */
    private PageEventReporter reporter;
    /**
     * A null or empty list means page events are sent for every URL; otherwise a URL must start
     * with one of these entries.
     */
    private List<String> allowedPrefixes;
    private String data;
    private boolean enabled;
    /**
     * Set only by the first track call that finds it null, and cleared by release, so later views
     * never replace it.
     */
    private ViewSession session;
    private boolean debug;
    /**
     * Because the map is weak, an entry disappears once its WebView is no longer strongly
     * reachable elsewhere, without release being called.
     */
    private Map<WebView, ViewSession> sessions = new WeakHashMap();
    /**
     * Listeners from every tracked view are kept in one shared list.
     */
    private List<SessionListener> listeners = new ArrayList();

    public abstract T createHolder(WebView webView);

    /**
     * Static accessor that lets the closure tasks read the prefix list.
     */
    public static List getAllowedPrefixes(WebViewTracker tracker) {
        int i = flowCounter + 119;
        flowIndex = i % 128;
        List list = tracker.allowedPrefixes;
        if (i % 2 != 0) {
            return list;
        }
        throw null;
    }

    public static void attachView(WebViewTracker tracker, WebView view) {
        int i = flowCounter + 17;
        flowIndex = i % 128;
        tracker.attach(view);
        if (i % 2 != 0) {
            return;
        }
        throw null;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int counter = flowCounter;
        int i = counter + 65;
        flowIndex = i % 128;
        try {
            if (i % 2 == 0) {
                boolean isWebView = v instanceof WebView;
                throw null;
            }
            // Only views already present in sessions are re-attached, so a layout change on an
            // untracked view does nothing.
            if (v instanceof WebView) {
                counter += 81;
                flowIndex = counter % 128;
                WebView view = (WebView) v;
                if (this.sessions.containsKey(view)) {
                    int i2 = flowCounter + 67;
                    flowIndex = i2 % 128;
                    if (i2 % 2 == 0) {
                        attach(view);
                        throw null;
                    }
                    attach(view);
                }
            }
            int i3 = flowIndex + 93;
            flowCounter = i3 % 128;
        } catch (Throwable e) {
            ErrorReporter.report(decodeString("", 16 - KeyEvent.getDeadChar(0, 0)).intern(), decodeString("", Gravity.getAbsoluteGravity(0, 0) + 23).intern(), e, false);
        }
    }

    /**
     * Every listener in the shared list is removed from every session, not only the listener that
     * was added for that view.
     */
    public final void release() {
        Iterator<WebView> iterator = this.sessions.keySet().iterator();
        while (iterator.hasNext()) {
            WebView view = iterator.next();
            view.removeOnLayoutChangeListener(this);
            ViewSession viewSession = this.sessions.get(view);
            Iterator<SessionListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                int i = flowCounter + 99;
                flowIndex = i % 128;
                viewSession.removeListener(it.next());
            }
            int i = flowIndex + 43;
            flowCounter = i % 128;
        }
        // The state is cleared only after the loop, because the loop iterates over both sessions
        // and listeners.
        this.listeners.clear();
        this.session = null;
        this.sessions.clear();
    }

    /**
     * This must be called before track, since attach may use the reporter and the debug flag.
     */
    public final void init(String serverUrl, List<String> prefixes, boolean isDebug, boolean enabled2, boolean isSecure) {
        this.debug = isDebug;
        this.reporter = new PageEventReporter(serverUrl, isSecure);
        this.enabled = enabled2;
        this.allowedPrefixes = prefixes;
        int i = flowCounter + 95;
        flowIndex = i % 128;
    }

    public static JSONObject decodeParams(String encodedUrl) {
        int i = flowIndex + 107;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            return parseJson(encodedUrl);
        }
        parseJson(encodedUrl);
        throw null;
    }

    /**
     * The view must be a WebView and the holder a T, or the casts throw ClassCastException.
     */
    @Override
    public final void addBaseParams(JSONObject params, Object view, Object holder) {
        int i = flowIndex + 35;
        flowCounter = i % 128;
        addParams(params, (WebView) view, (T) holder);
        int i2 = flowCounter + 53;
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    public static boolean isEnabled(WebViewTracker tracker) {
        int i = flowIndex;
        int i1 = i + 75;
        flowCounter = i1 % 128;
        boolean z2 = tracker.enabled;
        if (i1 % 2 != 0) {
            int unused = 97 / 0;
        }
        i += 19;
        flowCounter = i % 128;
        return z2;
    }

    @Override
    public final void addBaseExtras(JSONObject params, Object view, Object holder) {
        int i = flowIndex + 31;
        flowCounter = i % 128;
        addExtras(params, (WebView) view, (T) holder);
        int i2 = flowIndex + 75;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        int unused = 54 / 0;
    }

    /**
     * Returns null before any view has been tracked and after release.
     */
    private EntryStore.StoreListener getStoreListener() {
        ViewSession viewSession = this.session;
        if (viewSession != null) {
            int i = flowCounter + 91;
            flowIndex = i % 128;
            EntryStore.StoreListener storeListener = viewSession.getListener();
            int i2 = flowCounter + 125;
            flowIndex = i2 % 128;
            return storeListener;
        }
        return null;
    }

    public final void track(WebView view) {
        int i = flowIndex + 87;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 49 / 0;
        }
        // A null view is ignored, and a view that is already tracked is skipped, so calling this
        // twice adds only one listener and one layout listener.
        if (view == null) {
            return;
        }
        if (!this.sessions.containsKey(view)) {
            ViewSession updated = ViewSession.create(view, decodeString("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 9).intern());
            if (this.session == null) {
                int i3 = flowCounter + 117;
                int i4 = flowIndex = i3 % 128;
                this.session = updated;
                int i6 = i4 + 63;
                flowCounter = i6 % 128;
            }
            // The view must be in sessions before attach runs, because attach looks its session up
            // there and would get null without it.
            this.sessions.put(view, updated);
            SessionListener listener = createListener();
            this.listeners.add(listener);
            updated.addListener(listener);
            attach(view);
            // The layout listener is registered last, so later layout changes re-attach a view
            // that is already fully set up.
            view.addOnLayoutChangeListener(this);
        }
    }

    /**
     * Returns the WebView of the primary session, which is the first one tracked.
     */
    public final WebView getWebView() {
        ViewSession session2 = this.session;
        if (session2 != null) {
            int i = flowIndex + 105;
            flowCounter = i % 128;
            return session2.getWebView();
        }
        int i = flowIndex + 17;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            return null;
        }
        throw null;
    }

    private void attach(WebView view) {
        ViewSession session2 = this.sessions.get(view);
        // Nothing happens unless debug is on and the session already reports itself as attached.
        if (this.debug && session2.isAttached()) {
            int i = flowCounter + 67;
            flowIndex = i % 128;
            if (i % 2 == 0) {
                WebViewHelper.hasCustomWebViewClient(view);
                throw null;
            }
            // session.attach() runs only when the view has no custom WebViewClient, while
            // reportView runs in either case.
            if (!WebViewHelper.hasCustomWebViewClient(view)) {
                int i1 = flowIndex + 97;
                flowCounter = i1 % 128;
                session2.attach();
            }
            reportView(view);
            int i2 = flowCounter + 71;
            flowIndex = i2 % 128;
        }
        int i = flowIndex + 59;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 88 / 0;
        }
    }

    public final void trackAll(List<WebView> views) {
        // A null list is ignored; each element then goes through track, which skips null and
        // duplicate views.
        if (!(views != null)) {
            return;
        }
        int i = flowCounter + 55;
        flowIndex = i % 128;
        for (WebView track : views) {
            track(track);
            int i2 = flowCounter + 105;
            flowIndex = i2 % 128;
        }
    }

    private void reportView(WebView view) {
        int i = flowIndex + 15;
        flowCounter = i % 128;
        this.reporter.report(view);
        int i2 = flowIndex + 53;
        flowCounter = i2 % 128;
    }

    /**
     * URLDecoder turns '+' into a space and decodes %XX escapes, and the decoded text is then
     * parsed as JSON.
     */
    private static JSONObject parseJson(String json) {
        int i = flowIndex + 99;
        flowCounter = i % 128;
        try {
            String decoded = URLDecoder.decode(json, decodeString("", 5 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern());
            // An empty decoded string, or any exception such as malformed JSON, falls through to
            // an empty JSONObject; only exceptions are logged.
            if (!TextUtils.isEmpty(decoded)) {
                return new JSONObject(decoded);
            }
        } catch (Exception e) {
            SdkLogger2.logError(decodeString("", 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), decodeString("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18).intern(), e);
        }
        JSONObject result = new JSONObject();
        int i2 = flowIndex + 115;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return result;
        }
        throw null;
    }

    // Decrypts an obfuscated string pairwise with a TEA-style cipher and keeps the first length characters.
    private static String decodeString(String encoded, int length) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        synchronized (StringDecoderState.lock) {
            // The output is the same length as the input, and the loop reads two chars per step,
            // so the input must have an even length.
            char[] output = new char[input.length];
            StringDecoderState.position = 0;
            char[] pair = new char[2];
            while (true) {
                int index = StringDecoderState.position;
                if (index >= input.length) {
                    return new String(output, 0, length);
                }
                pair[0] = input[index];
                index++;
                pair[1] = input[index];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Compound assignment on a char narrows the result back to 16 bits, so the
                    // arithmetic in each round wraps modulo 65536.
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + tailLeftKey ^ (pair[0] >>> 5) + tailRightKey;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + headLeftKey ^ (pair[1] >>> 5) + headRightKey;
                    sum -= 40503;
                }
                int position = StringDecoderState.position;
                output[position] = pair[0];
                output[position + 1] = pair[1];
                StringDecoderState.position = position + 2;
            }
        }
    }

    /**
     * Each listener holds this tracker, which its closures read for the prefixes, the enabled flag
     * and dispatch.
     */
    private SessionListener createListener() {
        SessionListenerImpl sessionListenerImpl = new SessionListenerImpl(this);
        int i = flowCounter + 5;
        flowIndex = i % 128;
        return sessionListenerImpl;
    }

    @Override
    public final String getData(Object holder) {
        int i = flowIndex + 121;
        int i1 = flowCounter = i % 128;
        String data2 = this.data;
        int i3 = i1 + 87;
        flowIndex = i3 % 128;
        return data2;
    }

    /**
     * A null view adds nothing; otherwise the flag is true only when the view has a window token,
     * and a JSONException is ignored.
     */
    private static void putWindowFlag(JSONObject json, WebView view) {
        boolean attached = false;
        if (view != null) {
            int i = flowCounter + 113;
            flowIndex = i % 128;
            try {
                String str = IntentKeys.WINDOW_ATTACHED_KEY;
                if (view.getWindowToken() != null) {
                    int i2 = flowCounter + 19;
                    flowIndex = i2 % 128;
                    attached = true;
                }
                json.put(str, attached);
            } catch (JSONException e) {
            }
        }
    }

    public final void setData(String data2) {
        int i = flowIndex + 119;
        int i1 = i % 128;
        flowCounter = i1;
        this.data = data2;
        if (i % 2 != 0) {
            throw null;
        }
        i1 += 41;
        flowIndex = i1 % 128;
        if (i1 % 2 != 0) {
            return;
        }
        throw null;
    }

    private void addParams(JSONObject params, WebView view, T holder) {
        int i = flowIndex + 113;
        flowCounter = i % 128;
        // This key is removed before the base class sees the params, so a value supplied earlier
        // never reaches it.
        params.remove(IntentKeys.REMOVE_KEY);
        super.addBaseParams(params, view, holder);
        int i2 = flowCounter + 1;
        flowIndex = i2 % 128;
    }

    public final void addExtras(JSONObject params, WebView view, T holder) {
        int i = flowCounter + 123;
        flowIndex = i % 128;
        // The window flag is written before the base extras, so the base class can still overwrite
        // it.
        putWindowFlag(params, view);
        super.addBaseExtras(params, view, holder);
        int i2 = flowCounter + 3;
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Used by the event closures when they dispatch, and may return null when there is no primary
     * session.
     */
    public static EntryStore.StoreListener getEntryListener(WebViewTracker tracker) {
        int i = flowCounter + 3;
        flowIndex = i % 128;
        EntryStore.StoreListener storeListener = tracker.getStoreListener();
        int i2 = flowCounter + 11;
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            return storeListener;
        }
        int unused = 10 / 0;
        return storeListener;
    }
}
