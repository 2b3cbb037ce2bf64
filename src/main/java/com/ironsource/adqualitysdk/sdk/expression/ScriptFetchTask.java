/*
 * Gets a script from PageEventReporter.fetchScript, then wraps it with this task in a
 * ScriptEvalTask. That task reads the public view field when it later runs.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.webkit.WebView;

final class ScriptFetchTask extends SafeTask
{
    private PageEventReporter reporter;
    public final WebView view;

    public ScriptFetchTask(PageEventReporter reporter, WebView webView)
    {
        this.reporter = reporter;
        this.view = webView;
    }
    @Override
    public final void execute()
    {
        final String script = PageEventReporter.fetchScript(reporter);
        // The WebView is touched only inside the posted task, not in this execute call.
        MainThreadPoster.post(new ScriptEvalTask(this, script));
    }
}
