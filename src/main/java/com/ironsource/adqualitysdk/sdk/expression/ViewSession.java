/*
 * Installs a WebViewClient and a WebChromeClient on a WebView through WebViewWrapper, and turns
 * their callbacks into SessionListener events that are fanned out to the registered listeners.
 * getInstance keeps one session per WebView in a static map. URLs that start with the prefix
 * become onJsCall events and are not loaded. Other navigations are reported with a flag telling
 * whether they count as a new navigation. The rebind methods install fresh clients whose state
 * starts over.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Bitmap;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ViewSession implements SessionListener {

    private String prefix;
    private WebViewWrapper wrapper;
    private static Map<WebView, ViewSession> instances = new WeakHashMap<>();
    /**
     * Being a set, the same listener added twice is stored once. Each dispatch iterates a copy, so
     * a listener may add or remove listeners during its callback.
     */
    private Set<SessionListener> listeners = new HashSet<>();

    // One session per WebView; the views are held weakly.
    public static ViewSession getInstance(WebView webview, final String s) {
        // The prefix is fixed by the first call for a view; later calls with a different s get the
        // existing session with its old prefix.
        ViewSession wiring = instances.get(webview);
        if (wiring == null) {
            wiring = new ViewSession(webview, s);
            instances.put(webview, wiring);
        }
        return wiring;
    }

    private ViewSession(WebView webview, final String s) {
        this.prefix = s;
        wrapper = new WebViewWrapper(webview);
        wrapper.bindWebViewClient(new WebViewClient() {

            private boolean loading = false;
            private boolean finished = false;
            private String originalUrl = null;

            @Override
            public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // onPageReady fires at page start, at page finish and when progress first reaches
                // 100, so listeners can get it several times per load.
                ViewSession.this.onPageReady(webView);
                this.loading = true;
            }

            @Override
            public final void onPageFinished(WebView webView, String url) {
                ViewSession.this.onPageReady(webView);
                this.loading = false;
                this.finished = true;
                // Only the first original URL seen is kept; isNavigationChange compares against
                // it.
                if (originalUrl==null) this.originalUrl = webView.getOriginalUrl();
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Both overloads share one code path, so request-based and string-based callbacks
                // behave the same.
                return shouldOverrideUrlLoading(webView, request.getUrl().toString());
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The prefix check runs first, so intercepted calls never touch the loading and
                // finished flags.
                if (handlePrefixedUrl(webView, url)) return true;

                if (originalUrl==null) this.originalUrl = webView.getOriginalUrl();
                // The change flag is computed before the flags are reset below, so it reflects the
                // state before this navigation.
                ViewSession.this.onNavigation(webView, url, isNavigationChange(webView));

                finished = true;
                loading = false;
                // Returning false lets the WebView load the URL itself.
                return false;
            }

            private boolean isNavigationChange(WebView webView) {
                // True when a page started after an earlier one finished, or when the view's
                // original URL now differs from the one recorded; for example, a recorded "a"
                // against a current "b".
                return (loading && finished) || (webView.getOriginalUrl() != null && originalUrl != null && !webView.getOriginalUrl().equals(originalUrl));
            }

            // URLs that start with the prefix are passed on as calls instead of being loaded.
            private boolean handlePrefixedUrl(WebView webView, String url) {
                if (url.startsWith(prefix)) {
                    // An intercepted call resets the baseline original URL to the current one.
                    this.originalUrl = webView.getOriginalUrl();
                    // Only the text after the prefix is passed on; for example, prefix "app:" and
                    // url "app:close" give "close".
                    url = url.substring(prefix.length());
                    ViewSession.this.onJsCall(webView, prefix, url);
                    return true;
                }
                return false;
            }
        });
        wrapper.bindWebChromeClient(new WebChromeClient() {
            private boolean pageReadyFired = false;

            @Override
            public final void onProgressChanged(WebView browser, int percent) {

                // The flag belongs to this client instance, so each chrome client reports 100%
                // progress only once.
                if (percent == 100 && !this.pageReadyFired) {
                    this.pageReadyFired = true;
                    ViewSession.this.onPageReady(browser);
                }

            }

            @Override
            public final boolean onJsPrompt(WebView webView, String url, String message, String text, JsPromptResult promptFrom) {
                // Returning false leaves prompt handling to the WebView's default behaviour;
                // listeners only see the message.
                ViewSession.this.onPrompt(webView, message);
                return false;
            }
        });
    }

    public final WebView getWebView() {
        return wrapper.getWebView();
    }

    public final void addListener(SessionListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(SessionListener listener) {
        listeners.remove(listener);
    }

    public final boolean isBound() {
        return wrapper.isClientBound();
    }

    @Override
    public final void onNavigation(WebView webView, String url, boolean newNavigation) {
        Set<SessionListener> listenersCopy = new HashSet<>(listeners);
        for (SessionListener listener : listenersCopy)
            if (listener != null)
                listener.onNavigation(webView, url, newNavigation);
    }

    @Override
    public final void onPageReady(WebView webView) {
        Set<SessionListener> listenersCopy = new HashSet<>(listeners);
        for (SessionListener listener : listenersCopy)
            if (listener != null)
                listener.onPageReady(webView);
    }

    @Override
    public final void onJsCall(WebView view, String prefix, String call) {
        Set<SessionListener> listenersCopy = new HashSet<>(listeners);
        for (SessionListener listener : listenersCopy)
            if (listener != null)
                listener.onJsCall(view, prefix, call);
    }

    @Override
    public final void onPrompt(WebView view, String message) {
        Set<SessionListener> listenersCopy = new HashSet<>(listeners);
        for (SessionListener listener : listenersCopy)
            if (listener != null)
                listener.onPrompt(view, message);
    }

    public final EntryStore.StoreListener getDelegate() {
        return wrapper.getDelegate();
    }

    public final void rebindWebViewClient() {
        // Same logic as the client installed by the constructor, but with fresh state: both flags
        // false and no recorded original URL.
        wrapper.bindWebViewClient(new WebViewClient() {

            private boolean loading = false;
            private boolean finished = false;
            private String originalUrl = null;

            @Override
            public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
                ViewSession.this.onPageReady(webView);
                this.loading = true;
            }

            @Override
            public final void onPageFinished(WebView webView, String url) {
                ViewSession.this.onPageReady(webView);
                this.loading = false;
                this.finished = true;
                if (originalUrl==null) this.originalUrl = webView.getOriginalUrl();
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return shouldOverrideUrlLoading(webView, request.getUrl().toString());
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (handlePrefixedUrl(webView, url)) return true;

                if (originalUrl==null) this.originalUrl = webView.getOriginalUrl();
                ViewSession.this.onNavigation(webView, url, isNavigationChange(webView));

                finished = true;
                loading = false;
                return false;
            }

            private boolean isNavigationChange(WebView webView) {
                return (loading && finished) || (webView.getOriginalUrl() != null && originalUrl != null && !webView.getOriginalUrl().equals(originalUrl));
            }

            private boolean handlePrefixedUrl(WebView webView, String url) {
                if (url.startsWith(prefix)) {
                    this.originalUrl = webView.getOriginalUrl();
                    url = url.substring(prefix.length());
                    ViewSession.this.onJsCall(webView, prefix, url);
                    return true;
                }
                return false;
            }
        });
    }

    public final void rebindChromeClient() {
        // A new client resets pageReadyFired, so the next time progress reaches 100 onPageReady
        // fires again.
        wrapper.bindWebChromeClient(new WebChromeClient() {
            private boolean pageReadyFired = false;

            @Override
            public final void onProgressChanged(WebView browser, int percent) {

                if (percent == 100 && !this.pageReadyFired) {
                    this.pageReadyFired = true;
                    ViewSession.this.onPageReady(browser);
                }

            }

            @Override
            public final boolean onJsPrompt(WebView webView, String url, String message, String text, JsPromptResult promptFrom) {
                ViewSession.this.onPrompt(webView, message);
                return false;
            }
        });
    }
}
