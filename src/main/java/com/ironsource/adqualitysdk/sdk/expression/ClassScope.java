/*
 * Resolves names through a chain of scopes, each wrapping a ConfigGroup and an optional parent,
 * and selects reflected methods that satisfy a MethodFilter. Name lookups try the nearest scope
 * first and then walk up the parents. List getters put the current group's items before all of its
 * ancestors' items. The static search builds a MethodMatcher from the filter, picks the candidate
 * methods and keeps each candidate the matcher accepts, in candidate order.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ClassScope {
    private ConfigGroup classInfo;
    private ClassScope parent;

    public ClassScope(ConfigGroup classInfo, ClassScope parent) {
        this.classInfo = classInfo;
        this.parent = parent;
    }

    /**
     * When the filter's exact flag is set, the candidates are gathered across superclasses;
     * otherwise only the class's own declared methods are tested.
     */
    private static void collectMatching(Class clazz, MethodMatcher matcher, List<Method> result) {
        FilterBase filter = matcher.getFilter();
        List<Method> methods = (filter != null && filter.isExact()) ?
                collectSuperMethods(clazz, filter.isExact(), filter.getMaxCount()) :
                Arrays.asList(clazz.getDeclaredMethods());
        for (Method method : methods) {
            if (matcher.matches(method)) {
                result.add(method);
            }
        }
    }

    public static List<Method> findMethods(Class clazz, MethodFilter filter) {
        ArrayList<Method> result = new ArrayList();
        collectMethods(clazz, filter, result);
        return result;
    }

    /**
     * A fresh matcher is built on every call, so its skip counter starts over for each search. The
     * filter must not be null, because setFilter reads its max-match count.
     */
    private static void collectMethods(Class clazz, MethodFilter filter, List<Method> result) {
        MethodMatcher methodMatcher = new MethodMatcher();
        methodMatcher.setFilter(filter);
        collectMatching(clazz, methodMatcher, result);
    }

    /**
     * Own tags come first, then each ancestor's tags, nearest first; duplicates across levels are
     * kept.
     */
    public final List<String> getFieldNames() {
        ArrayList<String> result = new ArrayList(classInfo.getTags());
        if (this.parent != null) {
            result.addAll(this.parent.getFieldNames());
        }
        return result;
    }

    public final List<CampaignRule> getFields() {
        ArrayList ruleEntries = new ArrayList(classInfo.getEntries());
        if (this.parent != null) {
            ruleEntries.addAll(this.parent.getFields());
        }
        return ruleEntries;
    }

    /**
     * Starts with the class's declared and public methods and returns those alone when exact is
     * false. Otherwise it appends each superclass's methods, stopping at the root or after
     * maxCount superclasses. With maxCount -1, depth never equals it, so the walk goes to the
     * root. With maxCount 0, no superclass is added. A null class yields an empty list.
     */
    private static List<Method> collectSuperMethods(Class clazz, boolean exact, int maxCount) {
        Method[] methods = new Method[0];
        if (clazz != null) {
            methods = ReflectUtils.concatMethods(clazz.getDeclaredMethods(), clazz.getMethods());
            if (!exact) {
                return Arrays.asList(methods);
            }
            int depth = 0;
            Class superclass = clazz.getSuperclass();
            while (superclass != null && depth != maxCount) {
                methods = ReflectUtils.concatMethods(ReflectUtils.concatMethods(methods, superclass.getDeclaredMethods()), superclass.getMethods());
                depth++;
                superclass = superclass.getSuperclass();
            }
        }
        return Arrays.asList(methods);
    }

    /**
     * Because of the matcher's skip counter, this returns the (maxMatches+1)-th method that passes
     * every check, or null.
     */
    public static Method findFirstMethod(Class clazz, MethodFilter filter) {
        ArrayList<Method> result = new ArrayList();
        collectMethods(clazz, filter, result);
        if (!result.isEmpty()) {
            return result.get(0);
        }
        return null;
    }

    /**
     * The nearest scope that defines the name shadows its ancestors; null comes back once the
     * chain ends without a hit.
     */
    public final RuleEntry findField(String name) {
        ClassScope currentScope = this;
        RuleEntry entry;
        do {
            entry = (RuleEntry) currentScope.classInfo.getGroupsByName().get(name);
            if (entry != null) {
                return entry;
            }
            currentScope = currentScope.parent;
        } while (currentScope != null);
        return entry;
    }

    public final ClassScope getParent() {
        return this.parent;
    }

    public final String getName() {
        return this.classInfo.getName();
    }

    public final MethodInfo findMethod(String name) {
        ClassScope currentScope = this;
        MethodInfo info;
        do {
            info = (MethodInfo) currentScope.classInfo.getRulesByName().get(name);
            if (info != null) {
                return info;
            }
            currentScope = currentScope.parent;
        } while (currentScope != null);
        return info;
    }

    public ClassScope() {
    }

    /**
     * Holds a countdown, so one instance serves a single search.
     */
    public static final class MethodMatcher {
        private MethodFilter filter;
        private int matchCount;

        public final boolean matches(Method method) {
            // A method must carry all required modifier bits and none of the excluded ones; a null
            // filter rejects everything.
            if (filter != null && (method.getModifiers() & filter.getRequiredModifiers()) == filter.getRequiredModifiers() && (method.getModifiers() & filter.getExcludedModifiers()) == 0) {
                if (filter.getExcludedReturnTypes().contains(method.getReturnType())) {
                    return false;
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (filter.getParamCount() != -1 && filter.getParamCount() != parameterTypes.length) {
                    return false;
                }
                List<Class> paramTypes = filter.getParamTypes();
                // Parameter types must be equal position by position; a subtype does not match.
                if (paramTypes != null) {
                    if (paramTypes.size() != parameterTypes.length) {
                        return false;
                    }
                    for (int i = 0; i < paramTypes.size(); i++) {
                        if (!paramTypes.get(i).equals(parameterTypes[i])) {
                            return false;
                        }
                    }
                }
                // In non-exact mode the filter type must be assignable from the method's, so a
                // filter type of Object accepts a String return.
                if (filter.getReturnType() == null || (filter.isExactReturn() ? method.getReturnType().equals(filter.getReturnType()) : filter.getReturnType().isAssignableFrom(method.getReturnType()))) {
                    // With maxMatches 1, the first fully matching method drops the count to 0 and
                    // is rejected, and the second is accepted.
                    if (this.matchCount == 0) {
                        return true;
                    }
                    this.matchCount--;
                }
            }
            return false;
        }

        public final void setFilter(MethodFilter filter) {
            this.filter = filter;
            this.matchCount = filter.getMaxMatches();
        }

        public final MethodFilter getFilter() {
            return this.filter;
        }

        private MethodMatcher() {
        }
    }
}
