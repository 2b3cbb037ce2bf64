/*
 * Binds a rule, handle, context and argument list so that each EventData invoke runs the rule with
 * the closure as its first argument.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.List;

final class CxClosure implements EventData {
    private List args;
    private RuleEntry rule;
    private CallbackHandle handle;
    private Context2 context;

    // Runs the rule with this callback prepended to the arguments, then restores them
    @Override // com.ironsource.adqualitysdk.sdk.expression.EventData
    public final void invoke() {
        this.args.add(0, this);
        this.rule.execute(this.handle, this.context, this.args);
        // The list is held by reference, so this removal undoes the insert; if execute throws, the
        // closure stays at index 0.
        this.args.remove(0);
    }

    public CxClosure(List list, RuleEntry ruleEntry, CallbackHandle callbackHandle, Context2 context2) {
        this.args = list;
        this.rule = ruleEntry;
        this.handle = callbackHandle;
        this.context = context2;
    }
}
