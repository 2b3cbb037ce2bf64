/*
 * Decides whether a field, wrapped in a FieldHolder, passes a filter made of an optional type test
 * and an optional RuleEntry chain. Builder puts together one CallMatcher, and each of its type
 * methods stores one of three TypeMatcher subclasses. matches() runs the type test first and runs
 * the chain only if that test passes.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.util.ArrayList;
import java.util.List;

public final class CallMatcher {
    /**
     * Null means no type test, so any holder passes this stage.
     */
    private TypeMatcher matcher;
    /**
     * Null means no chain test; when set, it gets the holder plus the caller's arguments.
     */
    private RuleEntry chain;

    public abstract static class TypeMatcher {
        private Class type;

        public abstract boolean matches(FieldHolder fieldHolder);

        public TypeMatcher(Class cls) {
            this.type = cls;
        }

        public final Class getType() {
            return this.type;
        }
    }

    /**
     * Returns false on the first failing stage and true when both stages pass or are absent; a
     * CallMatcher with neither set accepts every holder.
     */
    public final boolean matches(FieldHolder fieldHolder, CallbackHandle callbackHandle, EvalContext evalContext, List<Object> list) {
        TypeMatcher typeMatcher = this.matcher;
        if (typeMatcher != null && !typeMatcher.matches(fieldHolder)) {
            return false;
        }
        if (this.chain != null) {
            // Copies the list so that inserting the holder at index 0 never changes the caller's
            // list; for example, args [a, b] become [holder, a, b] for the chain only.
            List arrayList = new ArrayList(list);
            arrayList.add(0, fieldHolder);
            if (!this.chain.execute(callbackHandle, evalContext, arrayList).result()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Static helper that reaches the private field from Builder and returns the stored matcher for
     * chaining.
     */
    public static TypeMatcher setMatcher(CallMatcher callMatcher, TypeMatcher typeMatcher) {
        callMatcher.matcher = typeMatcher;
        return typeMatcher;
    }

    public static RuleEntry setChain(CallMatcher callMatcher, RuleEntry ruleEntry) {
        callMatcher.chain = ruleEntry;
        return ruleEntry;
    }

    /**
     * Every call mutates the one CallMatcher created here, so a second type method replaces the
     * first, and calls made after build() still change the built object.
     */
    public static final class Builder {
        private CallMatcher matcher = new CallMatcher();

        public final Builder instanceOf(Class cls) {
            CallMatcher.setMatcher(this.matcher, new InstanceOfMatcher(cls));
            return this;
        }

        public final Builder exactType(Class cls) {
            CallMatcher.setMatcher(this.matcher, new ExactTypeMatcher(cls));
            return this;
        }

        public final Builder assignableType(Class cls) {
            CallMatcher.setMatcher(this.matcher, new AssignableMatcher(cls));
            return this;
        }

        public final Builder withChain(RuleEntry ruleEntry) {
            CallMatcher.setChain(this.matcher, ruleEntry);
            return this;
        }

        public final CallMatcher build() {
            return this.matcher;
        }
    }

    public static final class InstanceOfMatcher extends TypeMatcher {
        public InstanceOfMatcher(Class cls) {
            super(cls);
        }

        @Override
        public final boolean matches(FieldHolder fieldHolder) {
            // Tests the field's current runtime value, so a null value never matches.
            return getType().isInstance(fieldHolder.getValue());
        }
    }

    public static final class ExactTypeMatcher extends TypeMatcher {
        public ExactTypeMatcher(Class cls) {
            super(cls);
        }

        @Override
        public final boolean matches(FieldHolder fieldHolder) {
            // Compares the field's declared type, not its value; a String field checked against
            // Object fails here.
            return getType().equals(fieldHolder.getField().getType());
        }
    }

    public static final class AssignableMatcher extends TypeMatcher {
        public AssignableMatcher(Class cls) {
            super(cls);
        }

        @Override
        public final boolean matches(FieldHolder fieldHolder) {
            // Accepts the declared type or any subtype; a String field checked against Object
            // passes, unlike ExactTypeMatcher.
            return getType().isAssignableFrom(fieldHolder.getField().getType());
        }
    }
}
