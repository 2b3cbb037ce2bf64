/*
 * Fans one invocation out into three Context2.dispatch calls: one made at once and two scheduled
 * through Context2.schedule as DispatchTask objects.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.List;

final class CpClosure2 implements InvokeContext {

    public final Context2 owner;

    public CpClosure2(Context2 context) {
        super();
        this.owner = context;
    }

    @Override
    public final void invoke(String str, List<Object> args) {
        // The immediate dispatch uses (true, false); each scheduled DispatchTask later dispatches
        // with false first and its own flag second.
        Context2.dispatch(this.owner, str, true, false, args);
        Context2.schedule(this.owner, new DispatchTask(this, str, false, args), false);
        // The two schedules differ in both the task flag and schedule's last argument; each pair
        // is the same boolean.
        Context2.schedule(this.owner, new DispatchTask(this, str, true, args), true);
    }

    /**
     * Holds the invocation's name and arguments, plus the parent so it can reach the parent's
     * owner when it runs.
     */
    static final class DispatchTask extends Task2 {
        private List args;
        private boolean flag;
        private String name;
        private CpClosure2 parent;

        public DispatchTask(CpClosure2 closure, String name, boolean flag, List args) {
            super();
            this.parent = closure;
            this.name = name;
            this.flag = flag;
            this.args = args;
        }

        @Override
        public final void execute() {
            Context2.dispatch(this.parent.owner, this.name, false, this.flag, this.args);
        }
    }
}
