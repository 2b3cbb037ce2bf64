/*
 * Holds mutable state for one request: a Config, a FieldScopeStack of extras, and hash sets of
 * values, listeners and tags that silently ignore duplicates. freeze() only records a flag for
 * isFrozen() and returns this for chaining; no method here checks the flag.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.HashSet;
import java.util.Set;

public final class RequestContext<T> {

    private Config config;

    private boolean frozen;

    private Set<T> values;

    private FieldScopeStack extras;

    private Set<FieldHolder> listeners;
    private Set<Object> tags;

    public RequestContext(Config config) {
        this.config = config;
        this.extras = new FieldScopeStack();
        this.tags = new HashSet<Object>();
        this.values = new HashSet<T>();
        this.listeners = new HashSet<FieldHolder>();
    }

    public final boolean isFrozen() {
        return this.frozen;
    }

    public final Config getConfig() {
        return this.config;
    }

    public final void addValue(T value) {
        this.values.add(value);
    }

    public final void addListener(FieldHolder listener) {
        this.listeners.add(listener);
    }

    /**
     * The getters return the live sets, so changes made by callers affect this context directly.
     */
    public final Set<FieldHolder> getListeners() {
        return this.listeners;
    }

    public final Set<T> getValues() {
        return this.values;
    }

    public final FieldScopeStack getExtras() {
        return this.extras;
    }

    public final Set<Object> getTags() {
        return this.tags;
    }

    public final RequestContext freeze() {
        this.frozen = true;
        return this;
    }
}
