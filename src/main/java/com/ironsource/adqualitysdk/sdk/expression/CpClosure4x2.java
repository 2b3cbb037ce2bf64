/*
 * Defers a Context2.dispatch of one named event whose only argument is an Activity, reaching the
 * Context2 through the parent CpClosure4's owner field.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;

import java.util.Collections;

final class CpClosure4x2 extends BaseTask {
    private Activity activity;
    private String name;
    private CpClosure4 parent;

    public CpClosure4x2(CpClosure4 closure, String str, Activity activity) {
        super();
        this.parent = closure;
        this.name = str;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Both flags are false, and the list is a single-element immutable list.
        Context2.dispatch(this.parent.owner, this.name, false, false, Collections.singletonList(this.activity));
    }
}
