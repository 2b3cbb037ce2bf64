/*
 * Base filter state for FieldFilter: modifier masks that fields must have or must lack, and the
 * exact flag and maxCount that decide how far FieldFinder walks up the superclass chain.
 */
package com.ironsource.adqualitysdk.sdk.expression;

public abstract class FilterBase extends ArgumentBase {
    public int excludedModifiers;
    public boolean exact;
    public int maxCount;
    public int requiredModifiers;

    /**
     * Zero masks require and exclude no modifiers, and exact false limits the search to the
     * class's own declared fields.
     */
    public void reset() {
        this.requiredModifiers = 0;
        this.excludedModifiers = 0;
        this.exact = false;
        this.maxCount = 0;
    }

    public final boolean isExact() {
        return this.exact;
    }

    public final int getRequiredModifiers() {
        return this.requiredModifiers;
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    public final int getExcludedModifiers() {
        return this.excludedModifiers;
    }

    public abstract static class InvokerBase extends ArgumentBase {
    }
}
