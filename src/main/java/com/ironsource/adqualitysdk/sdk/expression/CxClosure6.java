/*
 * Runs a rule on each broadcast, passing this receiver, the Android context and the intent through
 * prependArgs together with the stored list. With sync set, the rule runs inside onReceive;
 * otherwise a task is posted to TaskRunner, and deliver runs the rule later.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class CxClosure6 extends BroadcastReceiver {
    private WebViewBridge outer;
    private boolean sync;
    public final RuleEntry rule;
    public final CallbackHandle handle;
    public final Context2 context;
    public final List args;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(final Context context, final Intent intent) {
        // this.context is the rule's Context2, not the Android Context parameter of the same name.
        if (this.sync) {
            this.rule.execute(this.handle, this.context, WebViewBridge.prependArgs(this.args, new Object[]{this, context, intent}));
            return;
        }
        TaskRunner.post(new BaseTask() {
            @Override // com.ironsource.adqualitysdk.sdk.expression.BaseTask
            public final void execute() {
                CxClosure6 receiver = CxClosure6.this;
                deliver(receiver, receiver.rule, receiver.handle, receiver.context, receiver.args, context, intent);
            }
        });
    }

    public CxClosure6(WebViewBridge webViewBridge, boolean z, RuleEntry ruleEntry, CallbackHandle callbackHandle, Context2 context2, List list) {
        this.outer = webViewBridge;
        this.sync = z;
        this.rule = ruleEntry;
        this.handle = callbackHandle;
        this.context = context2;
        this.args = list;
    }

    /**
     * Builds the same three leading values as the sync branch, so both paths give the rule the
     * same arguments.
     */
    public static void deliver(CxClosure6 receiver, RuleEntry ruleEntry, CallbackHandle callbackHandle, Context2 context2, List list, Context context, Intent intent) {
        ruleEntry.execute(callbackHandle, context2, WebViewBridge.prependArgs(list, new Object[]{receiver, context, intent}));
    }
}
