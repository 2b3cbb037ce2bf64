/*
 * Exposes field lookups through the FieldFinder obtained from ServiceLocator, and picks the lookup
 * from the runtime types of the arguments. A first argument that is a Class is searched directly,
 * and any other object is searched through its runtime class. The second argument selects the kind
 * of search: a FieldFilter, a field type, a name, or a flag for inherited fields.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reflection-based field lookup functions.
 */
public final class ReflectFieldFunctions extends ArgumentBase {

    public static List<Field> getFields(List<Object> a) {
        List<Field> result = new ArrayList<>();

        // A lone Class argument matches neither returning branch, so the caller gets the empty
        // list.
        if (a.get(0) instanceof Class) {
            if (a.size() > 1) {
                Class<?> cls = getArg(a, 0, Class.class);
                FieldFilter filter = getArg(a, 1, FieldFilter.class);
                return ServiceLocator.getInstance().getFieldFinder().findFields(cls, filter);
            }
        } else {
            Object target = getArg(a, 0, Object.class);
            boolean includeInherited = false;

            if (a.size() > 1) {
                // When no second argument is given, includeInherited stays false.
                includeInherited = getArg(a, 1, Boolean.class);
            }

            FieldFinder finder = ServiceLocator.getInstance().getFieldFinder();
            Field[] fields = finder.collectDeclaredFields(
                    target.getClass(), includeInherited, -1, null);

            // A null array from the finder leaves the empty ArrayList in place. Otherwise the
            // result is a fixed-size view from Arrays.asList, so callers cannot add to it.
            if (fields != null) {
                result = Arrays.asList(fields);
            }
        }

        return result;
    }

    public static Field findField(List<Object> a) {
        Class<?> cls = getArg(a, 0, Class.class);
        FieldFilter filter = getArg(a, 1, FieldFilter.class);
        return ServiceLocator.getInstance().getFieldFinder().findField(cls, filter);
    }

    public static Field getFieldByName(List<Object> a) {
        Class<?> cls = getArg(a, 0, Class.class);
        String name = getArg(a, 1, String.class);
        return ServiceLocator.getInstance().getFieldFinder().findFieldByTypeName(cls, name);
    }

    public static Field findFieldFor(List<Object> a) {
        // Dispatch works as follows: (Class, Class) searches by field type, (Class, FieldFilter)
        // searches by filter, and (object, Class) searches by field type on the object's runtime
        // class.
        if (a.get(0) instanceof Class) {
            Class<?> segment = getArg(a, 0, Class.class);

            if (a.get(1) instanceof Class) {
                Class<?> cls = getArg(a, 1, Class.class);
                return ServiceLocator.getInstance().getFieldFinder().findFieldByType(segment, cls);
            } else {
                FieldFilter filter = getArg(a, 1, FieldFilter.class);
                return ServiceLocator.getInstance().getFieldFinder().findField(segment, filter);
            }
        } else {
            Object target = getArg(a, 0, Object.class);
            Class<?> cls = getArg(a, 1, Class.class);
            return ServiceLocator.getInstance().getFieldFinder().findFieldByType(target.getClass(), cls);
        }
    }

    public static FieldFilter.Builder getFieldFilterType() {
        // The finder returned here is discarded, and the builder comes from the static
        // FieldFinder.builder().
        ServiceLocator.getInstance().getFieldFinder();
        return FieldFinder.builder();
    }
}
