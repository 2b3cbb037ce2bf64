/*
 * Forwards one page event from a WebView to its session listener, but only while the tracker is
 * enabled. When the tracker has a non-empty prefix list, the URL must also start with one of those
 * prefixes. A null or empty prefix list lets every URL through.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.webkit.WebView;

import java.util.List;

final class AbClosure2x2 extends SafeTask {
    private SessionListenerImpl listener;
    private WebView val$view;
    private String val$url;
    private boolean val$flag;

    public AbClosure2x2(SessionListenerImpl listener, WebView webview, String url, boolean flag) {
        this.listener = listener;
        this.val$view = webview;
        this.val$url = url;
        this.val$flag = flag;
    }

    @Override
    public final void execute() {
        if (WebViewTracker.isEnabled(this.listener.tracker)) {
            if (WebViewTracker.getAllowedPrefixes(this.listener.tracker) != null && !WebViewTracker.getAllowedPrefixes(this.listener.tracker).isEmpty()) {
                for (String prefix : (List<String>) WebViewTracker.getAllowedPrefixes(this.listener.tracker)) {
                    // The first matching prefix sends the event and returns, so a URL that matches
                    // several overlapping prefixes is still sent only once.
                    if (this.val$url.startsWith(prefix)) {
                        SessionListenerImpl.sendPageEvent(this.listener, this.val$view, this.val$url, this.val$flag);
                        return;
                    }
                }
            } else {
                SessionListenerImpl.sendPageEvent(this.listener, this.val$view, this.val$url, this.val$flag);
            }
        }
    }
}
