/*
 * Loads the script string into the WebView of the given ScriptFetchTask through
 * WebViewHelper.loadScript, once MainThreadPoster runs it.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class ScriptEvalTask extends SafeTask
{
    private ScriptFetchTask outer;
    private String script;

    public ScriptEvalTask(ScriptFetchTask outer, String script)
    {
        this.outer = outer;
        this.script = script;
    }
    @Override
    public final void execute()
    {
        WebViewHelper.loadScript(outer.view, script);
    }
}
