/*
 * Finds fields of a class by reflection, matching either a FieldFilter or a type-name prefix. A
 * search gathers candidate fields, passes each to a FieldMatcher, makes every accepted field
 * accessible and collects it; single-field lookups return the first match or null. The result
 * list, matcher and filter are fields reused from one call to the next, and they are touched under
 * locks on ReflectionLock.class and FieldFinder.class.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FieldFinder {

    /**
     * Reused result buffer for single-field lookups; it is cleared at the start of each one.
     */
    private List<Field> matchedFields;
    private FieldMatcher matcher;
    private FieldFilter filter;


    public static FieldFilter.Builder builder() {
        return new FieldFilter.Builder();
    }


    public final Field findField(Class targetClass, FieldFilter filter) {
        synchronized (ReflectionLock.class) {
            if (this.matchedFields == null) {
                this.matchedFields = new ArrayList<>();
            }

            // The list is shared between calls, so results from the previous search have to be
            // dropped first.
            this.matchedFields.clear();
            collectMatches(targetClass, filter, this.matchedFields);

            if (this.matchedFields.isEmpty()) {
                return null;
            }

            return this.matchedFields.get(0);
        }
    }

    /**
     * Matches when the field's type name starts with the given text, ignoring case, so "java.util"
     * matches a field of type java.util.List. This matcher has no filter, so candidates come from
     * the class's own declared fields and no depth skipping applies.
     */
    public final Field findFieldByTypeName(Class targetClass, final String type) {
        FieldMatcher matcher = new FieldMatcher() {
            @Override
            public final boolean matches(Field field) {
                return field.getType().getName().toLowerCase().startsWith(type.toLowerCase());
            }
        };
        synchronized (ReflectionLock.class) {
            if (this.matchedFields == null) {
                this.matchedFields = new ArrayList<>();
            }

            this.matchedFields.clear();
            collectFields(targetClass, matcher, this.matchedFields);
            if (this.matchedFields.isEmpty()) {
                return null;
            }

            return this.matchedFields.get(0);
        }
    }

    /**
     * Reuses one filter and changes only its target type, so its other settings stay at their
     * defaults: exact type equality, depth 0, and no modifier or type exclusions.
     */
    public final <T> Field findFieldByType(Class targetClass, Class<T> type) {
        synchronized (ReflectionLock.class) {
            if (this.filter == null) {
                this.filter = new FieldFilter();
            }
            this.filter.setTargetType(type);

            return findField(targetClass, filter);
        }
    }

    /**
     * With exact set, fields come from collectDeclaredFields, bounded by maxCount. Otherwise only
     * this class's declared fields are used, falling back to its public fields if reflection
     * throws an Error.
     */
    private static Field[] getFieldsFor(Class aClass, FieldFilter filter) {
        if (filter != null && filter.isExact()) {
            return collectDeclaredFields(aClass, filter.isExact(), filter.getMaxCount(), null);
        }
        try {
            return aClass.getDeclaredFields();
        } catch (Error e) {
            return aClass.getFields();
        }
    }


    /**
     * Unlike findField, builds a fresh list and returns every match, not just the first.
     */
    public final List<Field> findFields(Class targetClass, FieldFilter filter) {
        ArrayList<Field> matchedFields = new ArrayList<>();
        collectMatches(targetClass, filter, matchedFields);
        return matchedFields;
    }


    private void collectFields(Class aClass, FieldMatcher fieldMatcher, List<Field> fields) {
        Field[] fieldsFor = getFieldsFor(aClass, fieldMatcher.getFilter());

        for (Field field : fieldsFor) {
            if (fieldMatcher.matches(field)) {
                // Made accessible before it is stored, so callers can read private fields
                // directly.
                field.setAccessible(true);
                fields.add(field);
            }
        }

    }


    public static Field[] collectDeclaredFields(Class targetClass, boolean exact, int maxCount, List<String> blockedPrefixes) {
        Class currentClass;

        // Walks up from targetClass to the nearest class that ReflectUtils.isAllowedClass accepts;
        // if none is accepted, an empty array is returned.
        for (currentClass = targetClass; currentClass != null; currentClass = currentClass.getSuperclass()) {
            if (ReflectUtils.isAllowedClass(currentClass, blockedPrefixes)) {
                break;
            }
        }

        Field[] declaredFields = new Field[0];
        if (currentClass != null) {
            Field[] publicFields = new Field[0];
            Field[] matchedPublicFields = new Field[0];
            // A reflection Error is swallowed and leaves that part empty, so a class whose fields
            // fail to load still yields whatever the other call returns.
            try {
                publicFields = currentClass.getDeclaredFields();
            } catch (Error ignored) {
            }

            try {
                matchedPublicFields = currentClass.getFields();
            } catch (Error ignored) {
            }

            declaredFields = ReflectUtils.concatFields(publicFields, matchedPublicFields);
            if (!exact) {
                return declaredFields;
            }

            int level = 0;

            // level is tested before it is incremented, so maxCount 0 adds no superclasses, 2 adds
            // the first two superclasses, and -1 never matches and walks to the top.
            for (Class superClass = currentClass.getSuperclass(); superClass != null && level != maxCount; superClass = superClass.getSuperclass()) {
                ++level;
                try {
                    declaredFields = ReflectUtils.concatFields(declaredFields, superClass.getDeclaredFields());
                } catch (Error ignored) {
                }

                try {
                    declaredFields = ReflectUtils.concatFields(declaredFields, superClass.getFields());
                } catch (Error ignored) {
                }
            }
        }

        return declaredFields;
    }

    private void collectMatches(Class targetClass, FieldFilter filter, List<Field> matches) {
        synchronized (FieldFinder.class) {
            if (this.matcher == null) {
                this.matcher = new FieldMatcher();
            }
            // setFilter reloads the skip count from the filter's depth, so every search starts
            // counting afresh.
            this.matcher.setFilter(filter);
            collectFields(targetClass, this.matcher, matches);

        }
    }

    public class FieldMatcher {
        private FieldFilter filter;
        private int remainingCount;
        private FieldMatcher() {
        }

        public final FieldFilter getFilter() {
            return this.filter;
        }

        public final void setFilter(FieldFilter filter) {
            this.filter = filter;
            this.remainingCount = filter.getDepth();
        }

        /**
         * A field must carry every required modifier bit and none of the excluded bits, must not
         * have an excluded type, and must pass the type test before it counts toward depth. For
         * example, required 8 (static) and excluded 16 (final) accept a static non-final field.
         */
        public boolean matches(Field field) {
            if (this.filter != null && (field.getModifiers() & this.filter.getRequiredModifiers()) == this.filter.getRequiredModifiers() && (field.getModifiers() & this.filter.getExcludedModifiers()) == 0 && !this.filter.getExcludedTypes().contains(field.getType())) {
                if (this.filter.isExactMatch()) {
                    if (!field.getType().equals(this.filter.getTargetType())) {
                        return false;
                    }
                } else if (!this.filter.getTargetType().isAssignableFrom(field.getType())) {
                    return false;
                }

                // Skips matching fields until the configured depth is used up.
                if (this.remainingCount == 0) {
                    return true;
                } else {
                    --this.remainingCount;
                    return false;
                }
            } else {
                return false;
            }
        }
    }
}
