/*
 * Keeps a stack of field lists, one per nested scope, starting with a single level. Push opens an
 * empty level and pop discards the top one. addField and removeField touch only the top level.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FieldScopeStack {
    private List<List<Field>> stacks = new ArrayList();
    /**
     * Index of the top level; the constructor raises it to 0.
     */
    private int depth = -1;

    public FieldScopeStack() {
        this.depth++;
        this.stacks.add(this.depth, new ArrayList());
    }

    public final void addField(Field field) {
        this.stacks.get(this.depth).add(field);
    }

    public final void push() {
        this.depth++;
        this.stacks.add(this.depth, new ArrayList());
    }

    public final void pop() {
        this.stacks.remove(this.depth);
        this.depth--;
    }

    public final List<List<Field>> getStacks() {
        return this.stacks;
    }

    public final void removeField(Field field) {
        this.stacks.get(this.depth).remove(field);
    }
}
