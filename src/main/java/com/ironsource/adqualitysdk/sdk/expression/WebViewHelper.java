/*
 * Resolves the WebViewClient and WebChromeClient currently set on a WebView, and loads a script
 * string into it. Each getter uses the platform getter only on API 26 and later, and only when a
 * config flag is on and a one-time check on a scratch WebView shows that the getter returns the
 * exact instance that was set; otherwise it falls back to reflection. For that fallback,
 * probeClients runs once, installs known wrapper clients on a scratch WebView and records in a
 * ClientState whether a field of the client type holds the wrapper directly or inside another
 * object. resolveHolder later follows that same path on the real WebView. The probe flags and
 * results are static and shared by every call.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.List;

public final class WebViewHelper {

    /**
     * Cleared before probeClients builds its scratch WebView, so the field probe runs at most once
     * even if it throws.
     */
    private static boolean needsClientProbe;

    /**
     * Path that probeClients found for the WebViewClient. It starts unmarked, so resolveHolder
     * returns null until a probe marks it.
     */
    private static ClientState webViewClientState;

    private static ClientState chromeClientState;

    /**
     * One-shot flags for the getter checks. Each is cleared when its check starts, and the result
     * is kept in the matching safe flag below.
     */
    private static boolean needsWebViewClientProbe;

    private static boolean needsChromeClientProbe;

    /**
     * Stays false until a getter check sees its own wrapper come back, so a failed or skipped
     * check keeps the reflection path.
     */
    private static boolean webViewClientSafe;

    private static boolean chromeClientSafe;

    private static int sequence;

    /**
     * Key mixed into every character by decodeString; initKey sets it from the static initializer.
     */
    private static long decryptKey;

    private static int state;

    static {
        state = 1;
        // The key has to be set before decodeString runs, so this comes first in the initializer.
        initKey();
        needsClientProbe = true;
        needsWebViewClientProbe = true;
        needsChromeClientProbe = true;
        webViewClientSafe = false;
        chromeClientSafe = false;
        webViewClientState = new ClientState((byte) 0);
        chromeClientState = new ClientState((byte) 0);
        int i = sequence + 1;
        state = i % 128;
        if (i % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Records how a client was reached during probing. It is primary when a field of the WebView
     * holds the client directly, and secondary when such a field holds another object whose own
     * field holds it. Both flags false means neither path was found.
     */
    public static final class ClientState {
        private boolean primaryFlag;
        private boolean secondaryFlag;

        private ClientState() {
            this.primaryFlag = false;
            this.secondaryFlag = false;
        }

        /**
         * The byte argument is ignored; this only makes a fresh unmarked state available outside
         * the class.
         */
        public ClientState(byte b) {
            this();
        }

        private boolean isPrimary() {
            return this.primaryFlag;
        }

        public final void markSecondary() {
            this.secondaryFlag = true;
        }

        public final boolean isSecondary() {
            return this.secondaryFlag;
        }

        public final void markPrimary() {
            this.primaryFlag = true;
        }

        /**
         * True once either path was recorded; resolveHolder treats false as no usable path.
         */
        public final boolean isMarked() {
            return isPrimary() || isSecondary();
        }
    }

    /**
     * Appends the script between two decoded fixed strings and hands the result to loadUrl.
     */
    public static void loadScript(WebView webView, String str) {
        int i = sequence + 99;
        state = i % 128;
        int i2 = i % 2;
        // A null WebView is ignored, and a WebView with neither a Handler nor a root view is
        // skipped, so nothing is loaded into it.
        if (webView != null) {
            if (webView.getHandler() == null) {
                int i3 = sequence + 121;
                state = i3 % 128;
                if (i3 % 2 == 0) {
                    View rootView = webView.getRootView();
                    int i4 = 58 / 0;
                    if (rootView == null) {
                        return;
                    }
                } else if (webView.getRootView() == null) {
                    return;
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(decodeString("", TextUtils.getOffsetAfter("", 0)).intern());
            sb.append(str);
            sb.append(decodeString("", ViewConfiguration.getScrollBarFadeDuration() >> 16).intern());
            webView.loadUrl(sb.toString());
        }
    }

    /**
     * True only when the client found by getWebViewClient is a WebViewClientDelegate. Like that
     * method, it throws RuntimeException when the reflection path finds nothing.
     */
    public static boolean hasCustomWebViewClient(WebView webView) {
        int i = state + 67;
        sequence = i % 128;
        int i2 = i % 2;
        boolean z = getWebViewClient(webView) instanceof WebViewClientDelegate;
        if (i2 != 0) {
            int i3 = 90 / 0;
        }
        return z;
    }

    /**
     * Reads the SettingsReader from the AppConfig singleton. The probes and field lookups take
     * their flags, lists and limits from it.
     */
    private static synchronized SettingsReader getConfig() {
        int i = state + 85;
        sequence = i % 128;
        if (i % 2 == 0) {
            SettingsReader settingsReader = AppConfig.getInstance().getSettingsReader();
            int i2 = sequence + 83;
            state = i2 % 128;
            int i3 = i2 % 2;
            return settingsReader;
        }
        AppConfig.getInstance().getSettingsReader();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the WebChromeClient set on the WebView, either through the platform getter or
     * through the reflection fallback.
     */
    public static WebChromeClient getChromeClient(WebView webView) {
        if (Build.VERSION.SDK_INT >= 26) {
            int i = state + 19;
            sequence = i % 128;
            if (i % 2 != 0) {
                getConfig().isFlagEnabled();
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            // The platform getter is used only when the config flag is on and
            // probeChromeClientSupport has confirmed that it returns the exact instance set.
            if (getConfig().isFlagEnabled() && probeChromeClientSupport(webView.getContext())) {
                int i2 = sequence + 85;
                state = i2 % 128;
                if (i2 % 2 != 0) {
                    return webView.getWebChromeClient();
                }
                webView.getWebChromeClient();
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        // Fallback path. A null holder means the chrome probe recorded no path or the lookup
        // failed, and it is reported as a RuntimeException rather than returned as a null client.
        FieldHolder<WebChromeClient> probeChromeClient = probeChromeClient(webView);
        if (probeChromeClient == null) {
            throw new RuntimeException(decodeString("", ViewConfiguration.getLongPressTimeout() >> 16).intern());
        }
        WebChromeClient webChromeClient = probeChromeClient.getValue();
        int i3 = state + 87;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return webChromeClient;
    }

    /**
     * Runs the one-time field probe, then follows the recorded WebViewClient path on this WebView.
     * It returns null when no path was recorded.
     */
    private static FieldHolder<WebViewClient> probeWebViewClient(WebView webView) {
        int i = state + 79;
        sequence = i % 128;
        FieldHolder<WebViewClient> resolveHolder;
        if (i % 2 == 0) {
            probeClients(webView.getContext());
            resolveHolder = resolveHolder(webView, webViewClientMatcher(), webViewClientState);
        } else {
            probeClients(webView.getContext());
            resolveHolder = resolveHolder(webView, webViewClientMatcher(), webViewClientState);
            int i2 = 41 / 0;
        }
        return resolveHolder;
    }

    /**
     * Checks where a known client t can be found from the WebView. The field of the matcher's
     * type, searched with the configured entries and retry count, is compared by identity with t.
     * If it differs, that value's own fields are searched with the configured urls and timeout.
     * Example: if the WebView's field holds an inner object whose field holds t, the first
     * comparison fails, the nested one succeeds, and the state is marked secondary.
     */
    private static <T> ClientState probeClient(WebView webView, T t, FieldMatcher fieldMatcher) {
        ClientState clientState = new ClientState((byte) 0);
        FieldHolder findFieldHolder = findFieldHolder(webView, fieldMatcher, getConfig().getEntries(), getConfig().getRetryCount());
        if (findFieldHolder != null) {
            Object value = findFieldHolder.getValue();
            int i;
            if (value != t) {
                FieldHolder lookupFieldHolder = lookupFieldHolder(value, fieldMatcher, getConfig().getUrls(), getConfig().getTimeout());
                if (lookupFieldHolder == null || lookupFieldHolder.getValue() != t) {
                    // Neither the field nor one nested below it holds t, so the returned state
                    // stays unmarked.
                    return clientState;
                }
                clientState.markSecondary();
                i = state + 45;
                sequence = i % 128;
            } else {
                int i2 = sequence + 107;
                state = i2 % 128;
                int i3 = i2 % 2 != 0 ? 1 : 0;
                clientState.markPrimary();
                if (i3 == 0) {
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                i = sequence + 87;
                state = i % 128;
            }
            int i4 = i % 2;
        }
        return clientState;
    }

    /**
     * Same as probeWebViewClient, but it uses the chrome matcher and chromeClientState.
     */
    private static FieldHolder<WebChromeClient> probeChromeClient(WebView webView) {
        int i = state + 39;
        sequence = i % 128;
        if (i % 2 == 0) {
            probeClients(webView.getContext());
            FieldHolder<WebChromeClient> resolveHolder = resolveHolder(webView, chromeClientMatcher(), chromeClientState);
            int i2 = sequence + 69;
            state = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 6 / 0;
                return resolveHolder;
            }
            return resolveHolder;
        }
        probeClients(webView.getContext());
        resolveHolder(webView, chromeClientMatcher(), chromeClientState);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the WebViewClient set on the WebView, through the platform getter when allowed and
     * otherwise by reflection. It throws RuntimeException when reflection finds nothing.
     */
    public static WebViewClient getWebViewClient(WebView webView) {
        int i = sequence + 101;
        state = i % 128;
        WebViewClient webViewClient;
        if ((i % 2 == 0 ? Build.VERSION.SDK_INT >= 43 : Build.VERSION.SDK_INT >= 26)
                && getConfig().isAuditEnabled() && probeWebViewClientSupport(webView.getContext())) {
            webViewClient = webView.getWebViewClient();
        } else {
            // Fallback path, also taken on API levels below 26, where the platform getter is not
            // called.
            FieldHolder<WebViewClient> probeWebViewClient = probeWebViewClient(webView);
            if (probeWebViewClient == null) {
                throw new RuntimeException(decodeString("", ViewConfiguration.getEdgeSlop() >> 16).intern());
            }
            webViewClient = probeWebViewClient.getValue();
        }
        int i2 = state + 19;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        return webViewClient;
    }

    /**
     * Checks once whether getWebChromeClient hands back the exact wrapper just set on a scratch
     * WebView. The flag is cleared first, so if building the WebView throws, the exception reaches
     * the caller and later calls return the cached false.
     */
    private static boolean probeChromeClientSupport(Context context) {
        if (needsChromeClientProbe) {
            boolean z = false;
            needsChromeClientProbe = false;
            WebView webView = new WebView(context);
            WebChromeClientWrapper webChromeClientWrapper = new WebChromeClientWrapper(null, new WebChromeClient() {});
            webView.setWebChromeClient(webChromeClientWrapper);
            if (webChromeClientWrapper == webView.getWebChromeClient()) {
                int i = sequence + 95;
                state = i % 128;
                int i2 = i % 2;
                z = true;
            }
            chromeClientSafe = z;
            int i3 = state + 45;
            sequence = i3 % 128;
            int i4 = i3 % 2;
        }
        return chromeClientSafe;
    }

    /**
     * Probes both client paths once with a scratch WebView built on the given context. The
     * wrappers wrap blank clients so that their identity can be compared with what the field
     * lookup finds.
     */
    private static void probeClients(Context context) {
        int i = sequence + 17;
        state = i % 128;
        int i2 = i % 2;
        if (needsClientProbe) {
            needsClientProbe = false;
            try {
                WebView webView = new WebView(context);
                WebViewClientDelegate webViewClientDelegate = new WebViewClientDelegate(null, new WebViewClient() {});
                webView.setWebViewClient(webViewClientDelegate);
                WebChromeClientWrapper webChromeClientWrapper = new WebChromeClientWrapper(null, new WebChromeClient() {});
                webView.setWebChromeClient(webChromeClientWrapper);
                // The states are assigned in order. If the chrome probe throws after the first
                // assignment, only the WebViewClient path is kept.
                webViewClientState = probeClient(webView, webViewClientDelegate, webViewClientMatcher());
                chromeClientState = probeClient(webView, webChromeClientWrapper, chromeClientMatcher());
                return;
            } catch (Throwable th) {
                // A failure is logged and not rethrown. The states keep their earlier values,
                // initially unmarked, so resolveHolder returns null and the getters throw.
                Logger.logError(decodeString("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern(), decodeString("", TextUtils.getOffsetAfter("", 0)).intern(), th, false);
            }
        }
        int i3 = sequence + 43;
        state = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Same one-shot identity check as probeChromeClientSupport, applied to setWebViewClient and
     * getWebViewClient. Here any failure is logged, and webViewClientSafe stays false.
     */
    private static boolean probeWebViewClientSupport(Context context) {
        int i = sequence + 55;
        state = i % 128;
        int i2 = i % 2;
        boolean z = true;
        boolean shouldProbe;
        if (i2 != 0) {
            shouldProbe = needsWebViewClientProbe;
        } else {
            shouldProbe = needsWebViewClientProbe;
            int i3 = 80 / 0;
        }
        if (shouldProbe) {
            try {
                needsWebViewClientProbe = false;
                WebView webView = new WebView(context);
                WebViewClientDelegate webViewClientDelegate = new WebViewClientDelegate(null, new WebViewClient() {});
                webView.setWebViewClient(webViewClientDelegate);
                if (webViewClientDelegate != webView.getWebViewClient()) {
                    z = false;
                } else {
                    int i4 = sequence + 15;
                    int i5 = state = i4 % 128;
                    int i6 = i4 % 2;
                    int i7 = i5 + 23;
                    sequence = i7 % 128;
                    int i8 = i7 % 2;
                }
                webViewClientSafe = z;
            } catch (Throwable th) {
                Logger.logError(decodeString("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), decodeString("", TextUtils.getTrimmedLength("")).intern(), th, false);
            }
        }
        return webViewClientSafe;
    }

    /**
     * Searches the fields of the WebView itself. Probing and resolving both start here, so they
     * see the same fields for the same settings.
     */
    private static <T> FieldHolder<T> findFieldHolder(WebView webView, FieldMatcher fieldMatcher, List<String> list, int i) {
        int i2 = state + 77;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        FieldHolder<T> fieldHolder = findFieldOnObject(webView, fieldMatcher, list, i);
        int i4 = sequence + 39;
        state = i4 % 128;
        if (i4 % 2 != 0) {
            return fieldHolder;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Delegates to the field resolver from ServiceLocator. It gives the resolver a provider that
     * lists fields through FieldFinder for the runtime class of whatever object the resolver asks
     * about, and passes the same list and count to both.
     */
    private static <T> FieldHolder<T> findFieldOnObject(Object obj, FieldMatcher fieldMatcher, List<String> list, int i) {
        FieldHolder fieldHolder = ServiceLocator.getInstance().getFieldResolver().resolve(obj, fieldMatcher, new FieldsProvider() {
            @Override
            public final Field[] getFields(Object obj2) {
                ServiceLocator.getInstance().getFieldCache();
                return FieldFinder.findFields(obj2.getClass(), true, -1, list);
            }
        }, list, i);
        int i2 = state + 121;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        return fieldHolder;
    }

    /**
     * Matches only fields whose declared type is exactly WebChromeClient; a field declared as a
     * subclass or as Object does not match.
     */
    private static FieldMatcher chromeClientMatcher() {
        FieldMatcher fieldMatcher = new FieldMatcher() {
            @Override
            public final boolean matches(FieldHolder fieldHolder) {
                return WebChromeClient.class.equals(fieldHolder.getField().getType());
            }
        };
        int i = state + 85;
        sequence = i % 128;
        if (i % 2 == 0) {
            return fieldMatcher;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Same exact-type rule, applied to WebViewClient fields.
     */
    private static FieldMatcher webViewClientMatcher() {
        FieldMatcher fieldMatcher = new FieldMatcher() {
            @Override
            public final boolean matches(FieldHolder fieldHolder) {
                return WebViewClient.class.equals(fieldHolder.getField().getType());
            }
        };
        int i = sequence + 105;
        state = i % 128;
        if (i % 2 != 0) {
            return fieldMatcher;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Follows a recorded path on a live WebView. An unmarked state returns null without any
     * lookup, and lookup errors are logged and also return null. A primary path returns the
     * WebView's field as found.
     */
    private static <T> FieldHolder<T> resolveHolder(WebView webView, FieldMatcher fieldMatcher, ClientState clientState) {
        int i = state + 53;
        sequence = i % 128;
        int i2 = i % 2;
        FieldHolder fieldHolder;
        try {
            if (!clientState.isMarked()) {
                return null;
            }
            fieldHolder = findFieldHolder(webView, fieldMatcher, getConfig().getEntries(), getConfig().getRetryCount());
        } catch (Throwable th) {
            Logger.logError(decodeString("", android.os.Process.myPid() >> 22).intern(), decodeString("", ExpandableListView.getPackedPositionType(0L)).intern(), th, false);
            return null;
        }
        // For a secondary path the field value may be the client itself or an object wrapping it.
        // Example: a field declared WebViewClient that holds null, or an instance of exactly
        // WebViewClient, is returned as is. A subclass instance fails the class check and is
        // searched one level deeper.
        if (clientState.isSecondary() && fieldHolder != null) {
            int i3 = sequence + 43;
            state = i3 % 128;
            int i4 = i3 % 2;
            try {
                Object value = fieldHolder.getValue();
                if (value == null || value.getClass().equals(fieldHolder.getField().getType())) {
                    return fieldHolder;
                }
                // the field holds a wrapper of another type, so look one level deeper
                fieldHolder = lookupFieldHolder(value, fieldMatcher, getConfig().getUrls(), getConfig().getTimeout());
            } catch (Throwable th) {
                Logger.logError(decodeString("", android.os.Process.myPid() >> 22).intern(), decodeString("", ExpandableListView.getPackedPositionType(0L)).intern(), th, false);
                return null;
            }
        }
        int i5 = sequence + 59;
        state = i5 % 128;
        if (i5 % 2 != 0) {
            return fieldHolder;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Field lookup that starts from any object instead of a WebView; it serves the nested step of
     * a secondary path.
     */
    private static <T> FieldHolder<T> lookupFieldHolder(T t, FieldMatcher fieldMatcher, List<String> list, int i) {
        int i2 = state + 91;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        FieldHolder<T> findFieldOnObject = findFieldOnObject(t, fieldMatcher, list, i);
        int i4 = sequence + 19;
        state = i4 % 128;
        int i5 = i4 % 2;
        return findFieldOnObject;
    }

    /**
     * Gets a char buffer from StringDecoder.prepare for the key, the characters and i. It then
     * rewrites each character from index 4 on by XOR with one of the first four characters and
     * with the key times its offset. Example: at index 6 the offset is 2, so that character is
     * XORed with decoded[2] and with the low 16 bits of 2 times the key. The returned string
     * leaves out the first four characters.
     */
    private static String decodeString(String str, int i) {
        char[] chars = str != null ? str.toCharArray() : null;
        // The loop position and offset live in static StringDecoder fields, so the whole decode
        // runs under its lock.
        synchronized (StringDecoder.lock) {
            char[] decoded = StringDecoder.prepare(decryptKey, chars, i);
            StringDecoder.index = 4;
            while (true) {
                int i2 = StringDecoder.index;
                if (i2 >= decoded.length) {
                    return new String(decoded, 4, decoded.length - 4);
                }
                i2 -= 4;
                StringDecoder.offset = i2;
                int i3 = StringDecoder.index;
                decoded[i3] = (char) (int) (decoded[i3] ^ decoded[i3 % 4] ^ StringDecoder.offset * decryptKey);
                StringDecoder.index++;
            }
        }
    }

    /**
     * Sets the key to its fixed value. The static initializer already calls it once, and calling
     * it again stores the same value.
     */
    public static void initKey() {
        decryptKey = 9039477331046817446L;
    }
}
