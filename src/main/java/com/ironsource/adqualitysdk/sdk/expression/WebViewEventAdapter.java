/*
 * Adapts the untyped BridgeCallback events to WebView-typed hooks. Each interface method casts its
 * second argument to WebView and its last argument to Activity, then calls the overload with the
 * same name, whose body is empty. A subclass overrides only the typed overloads it needs and
 * inherits no-ops for the rest.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewEventAdapter implements BridgeCallback {
    @Override
    public void onStart(JSONObject jSONObject, Object obj, Object obj2) {
        // A null argument passes the cast unchanged, but a non-null object of another type makes
        // the cast throw ClassCastException before any typed hook runs.
        onStart(jSONObject, (WebView) obj, (Activity) obj2);
    }

    @Override
    public void onPause(JSONObject jSONObject, Object obj, Object obj2) {
        onPause(jSONObject, (WebView) obj, (Activity) obj2);
    }

    @Override
    public void onCreate(JSONObject jSONObject, Object obj, Object obj2) {
        onCreate(jSONObject, (WebView) obj, (Activity) obj2);
    }

    @Override
    public void onStopWithValue(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        // In the value variants the third argument is the extra value and stays an Object; only
        // the WebView and the fourth argument, the Activity, are cast.
        onStopWithValue(jSONObject, (WebView) obj, obj2, (Activity) obj3);
    }

    @Override
    public void onPauseWithValue(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        onPauseWithValue(jSONObject, (WebView) obj, obj2, (Activity) obj3);
    }

    @Override
    public void onResumeWithValue(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        onResumeWithValue(jSONObject, (WebView) obj, obj2, (Activity) obj3);
    }

    public void onStart(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    public void onStop(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    public void onStopWithValue(JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
    }

    @Override
    public void onResume(JSONObject jSONObject, Object obj, Object obj2) {
        onResume(jSONObject, (WebView) obj, (Activity) obj2);
    }

    public void onResume(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    public void onResumeWithValue(JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
    }

    public void onCreate(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    @Override
    public void onStop(JSONObject jSONObject, Object obj, Object obj2) {
        onStop(jSONObject, (WebView) obj, (Activity) obj2);
    }

    public void onPause(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    public void onPauseWithValue(JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
    }
}
