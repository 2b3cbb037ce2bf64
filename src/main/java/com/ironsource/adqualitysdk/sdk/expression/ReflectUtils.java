/*
 * Finds constructors and methods by reflection from a list of runtime argument values, matching
 * each declared parameter type against the argument's class and letting boxed numbers widen as
 * primitives do. resolveMethod is the main path: it builds a MethodKey from the target and the
 * argument classes, checks methodCache, rechecks any cached hit against the actual arguments, and
 * otherwise searches static methods or instance methods before caching the result. isAllowedClass
 * gates targets by class-name prefix. Log texts and the key's string form are built by two
 * decoding helpers that each serialize on a shared lock, and the first reads a char table that the
 * static initializer fills.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectUtils {
    /**
     * Maps target, name and argument classes to the resolved method; it is a ConcurrentHashMap so
     * concurrent lookups need no extra locking, and only non-null methods are ever put, which that
     * map requires.
     */
    private static Map<MethodKey, Method> methodCache;

    static {
        // stringTable is declared below without an initializer, so this assignment survives class
        // initialization; giving that field an initializer would reset the table after this block
        // has run.
        initStringTable();
        methodCache = new ConcurrentHashMap<>();
    }

    /**
     * Needs an exact public constructor for paramClasses, with no widening, and args must follow
     * the same order; getConstructor throws NoSuchMethodException when none exists.
     */
    public static Object createInstance(Class clazz, List<Object> args, Class... paramClasses) throws Exception {
        Object obj;
        Constructor constructor =
            clazz.getConstructor(paramClasses);
        obj = constructor.newInstance(args.toArray());
        return obj;
    }

    /**
     * When no public constructor fits, findConstructor yields null and the newInstance call fails
     * with a NullPointerException, which reaches the caller as the declared Exception.
     */
    public static Object instantiate(Class argClass, List<Object> args) throws Exception {
        Constructor constructor = findConstructor(argClass, args);

        return constructor.newInstance(args.toArray());
    }

    /**
     * Callers check the counts first, so args has exactly paramTypes.length entries. A null
     * argument fits any reference parameter but no primitive one, because
     * Object.class.isAssignableFrom(int.class) is false.
     */
    private static boolean parametersMatch(Class[] paramTypes, List<Object> args) {
        for (int i = 0; i < paramTypes.length; i++) {
            Object arg = args.get(i);

            if (arg == null) {
                if (Object.class.isAssignableFrom(paramTypes[i])) {
                    continue;
                } else {
                    return false;
                }
            }
            if (!isArgAssignable(paramTypes[i], arg)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null on any Throwable, linkage errors included, so callers must test for null; log
     * only controls whether the failure is reported.
     */
    public static Class loadClass(String name, boolean log) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(name);
        } catch (Throwable ex) {
            if (log) {
                SdkLogger.logError(
                    decodeString(null, true, new int[]{}).intern(),
                    decodeString("", true, new int[]{}).intern() + name + decodeString("", true, new int[]{}).intern(),
                    ex
                );
            }
        }
        return clazz;
    }

    /**
     * Takes the first fit in getConstructors order, which the platform leaves unspecified, so with
     * overloads (int) and (long) an Integer argument may pick either.
     */
    private static Constructor findConstructor(Class clazz, List<Object> args) {
        Constructor constructor = null;
        Constructor[] constructors = clazz.getConstructors();
        int i = 0;

        for (int length = constructors.length; i < length; i++) {
            Constructor c = constructors[i];
            if (c.getParameterTypes().length == args.size() && constructorMatches(c, args)) {
                constructor = c;
                break;
            }
        }

        return constructor;
    }

    /**
     * A null argument becomes Object.class, so a key built from a null argument equals one built
     * from an actual Object instance; resolveMethod rechecks cached hits for this reason.
     */
    private static List<Class> toClasses(List<Object> args) {
        ArrayList result = new ArrayList();
        Iterator iterator = args.iterator();

        while (iterator.hasNext()) {
            Object arg = iterator.next();
            if (arg != null) {
                result.add(arg.getClass());
            } else {
                result.add(Object.class);
            }
        }

        return result;
    }

    /**
     * getMethods includes inherited public methods; the static flag must equal isStatic, so static
     * and instance overloads with the same name never stand in for each other. The first fit wins.
     */
    private static Method findMethod(Class clazz, String name, List<Object> args, boolean isStatic) {
        Method method = null;
        Method[] methods = clazz.getMethods();
        int length = methods.length;

        for (int i = 0; i < length; i++) {
            Method m = methods[i];

            if (m.getName().equals(name) && m.getParameterTypes().length == args.size() && Modifier.isStatic(m.getModifiers()) == isStatic) {
                if (methodMatches(m, args)) {
                    method = m;
                    break;
                }
            }
        }

        return method;
    }

    /**
     * Emulates Java's widening primitive conversions for boxed arguments: a long parameter accepts
     * Long, Integer, Short or Byte, a double accepts every numeric box, and boolean only Boolean.
     * For example, parameter double with a Short argument matches, while parameter int with a Long
     * argument fails every clause. The final clause covers reference parameters such as Number
     * receiving an Integer.
     */
    private static boolean isArgAssignable(Class clazz, Object arg) {
        Class argClazz = arg.getClass();
        return clazz.isAssignableFrom(Byte.TYPE) && argClazz.isAssignableFrom(Byte.class) ||
                clazz.isAssignableFrom(Short.TYPE) && argClazz.isAssignableFrom(Short.class) ||
                clazz.isAssignableFrom(Short.TYPE) && argClazz.isAssignableFrom(Byte.class) ||
                clazz.isAssignableFrom(Integer.TYPE) && argClazz.isAssignableFrom(Integer.class) ||
                clazz.isAssignableFrom(Integer.TYPE) && argClazz.isAssignableFrom(Byte.class) ||
                clazz.isAssignableFrom(Integer.TYPE) && argClazz.isAssignableFrom(Short.class) ||
                clazz.isAssignableFrom(Long.TYPE) && argClazz.isAssignableFrom(Long.class) ||
                clazz.isAssignableFrom(Long.TYPE) && argClazz.isAssignableFrom(Integer.class) ||
                clazz.isAssignableFrom(Long.TYPE) && argClazz.isAssignableFrom(Short.class) ||
                clazz.isAssignableFrom(Long.TYPE) && argClazz.isAssignableFrom(Byte.class) ||
                clazz.isAssignableFrom(Float.TYPE) && argClazz.isAssignableFrom(Float.class) ||
                clazz.isAssignableFrom(Float.TYPE) && argClazz.isAssignableFrom(Long.class) ||
                clazz.isAssignableFrom(Float.TYPE) && argClazz.isAssignableFrom(Integer.class) ||
                clazz.isAssignableFrom(Float.TYPE) && argClazz.isAssignableFrom(Short.class) ||
                clazz.isAssignableFrom(Float.TYPE) && argClazz.isAssignableFrom(Byte.class) ||
                clazz.isAssignableFrom(Double.TYPE) && argClazz.isAssignableFrom(Double.class) ||
                clazz.isAssignableFrom(Double.TYPE) && argClazz.isAssignableFrom(Float.class) ||
                clazz.isAssignableFrom(Double.TYPE) && argClazz.isAssignableFrom(Long.class) ||
                clazz.isAssignableFrom(Double.TYPE) && argClazz.isAssignableFrom(Integer.class) ||
                clazz.isAssignableFrom(Double.TYPE) && argClazz.isAssignableFrom(Short.class) ||
                clazz.isAssignableFrom(Double.TYPE) && argClazz.isAssignableFrom(Byte.class) ||
                clazz.isAssignableFrom(Boolean.TYPE) && argClazz.isAssignableFrom(Boolean.class) ||
                clazz.isAssignableFrom(argClazz);
    }

    /**
     * A null class is rejected, and a null or empty list allows every class. Non-empty entries are
     * name prefixes, so "com.foo" also admits "com.foobar.X".
     */
    public static boolean isAllowedClass(Class methodTargetClass, List<String> allowedClasses) {
        boolean result = false;

        if (methodTargetClass != null) {
            if (allowedClasses != null && !allowedClasses.isEmpty()) {
                Iterator iterator = allowedClasses.iterator();

                while (iterator.hasNext()) {
                    String value = (String) iterator.next();

                    // an empty entry allows classes in the default package
                    if ((value.equals("") &&
                            (methodTargetClass.getPackage() == null || methodTargetClass.getPackage().getName().equals(""))) ||
                            (!value.equals("") && methodTargetClass.getName().startsWith(value))) {
                        return true;
                    }
                }

                // When no entry matched, a class in the same package as ReflectUtils is still
                // allowed, unless ReflectUtils' own name starts with the decoded prefix.
                if (!ReflectUtils.class.getName().startsWith(decodeString("", false, new int[]{}).intern()) &&
                        ((ReflectUtils.class.getPackage() == null && methodTargetClass.getPackage() == null) ||
                                (ReflectUtils.class.getPackage() != null && ReflectUtils.class.getPackage().equals(methodTargetClass.getPackage())))) {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns null when nothing fits; the caller must invoke a static result with a null receiver,
     * and a method of java.lang.Class with the Class object as receiver.
     */
    public static Method resolveMethod(Object target, String name, List<Object> args) {
        MethodKey methodKey = new MethodKey(target, name, toClasses(args));

        Method method = methodCache.get(methodKey);

        if (method != null) {
            // A cached hit may not fit the current values: foo(String) cached for a null argument
            // has key [Object], and a later call with a plain Object instance builds the same key
            // but fails this check, so the miss is logged and a fresh search runs.
            if (parametersMatch(method.getParameterTypes(), args)) {
                return method;
            }
            SdkLogger.logError(
                decodeString(null, true, new int[]{}).intern(),
                decodeString("", false, new int[]{}).intern() + methodKey,
                null
            );
        }

        // A Class target tries that class's static methods first, then instance methods of
        // java.lang.Class such as getName, so both are reachable through the same call.
        if (target instanceof Class) {
            // static methods of the class first, then methods of Class itself
            method = findMethod((Class) target, name, args, true);
            if (method == null) {
                method = findInstanceMethod(Class.class, name, args);
            }
        } else {
            method = findInstanceMethod(target, name, args);
        }

        // Misses are not cached, so an unresolved name is searched again on every call.
        if (method != null) {
            methodCache.put(methodKey, method);
        }

        return method;
    }

    /**
     * Searches the runtime class of target, not target itself; passing a Class object here
     * searches java.lang.Class.
     */
    private static Method findInstanceMethod(Object target, String name, List<Object> args) {
        Class clazz = target.getClass();

        Method method = findMethod(clazz, name, args, false);
        return method;
    }

    /**
     * Public entries come first, then declared ones; nothing is removed, so a method present in
     * both arrays appears twice.
     */
    public static Method[] concatMethods(Method[] public_methods, Method[] declared_methods) {
        Method[] concat = new Method[public_methods.length + declared_methods.length];

        System.arraycopy(public_methods, 0, concat, 0, public_methods.length);
        System.arraycopy(declared_methods, 0, concat, public_methods.length, declared_methods.length);
        return concat;
    }

    /**
     * Same layout as concatMethods: public fields first, then declared ones, kept twice when
     * present in both.
     */
    public static Field[] concatFields(Field[] public_fields, Field[] declared_fields) {
        Field[] concat = new Field[public_fields.length + declared_fields.length];

        System.arraycopy(public_fields, 0, concat, 0, public_fields.length);
        System.arraycopy(declared_fields, 0, concat, public_fields.length, declared_fields.length);
        return concat;
    }

    private static boolean methodMatches(Method method, List<Object> args) {
        return parametersMatch(method.getParameterTypes(), args);
    }

    private static boolean constructorMatches(Constructor constructor, List<Object> args) {
        return parametersMatch(constructor.getParameterTypes(), args);
    }

    private static Class[] toClassArray(List<Class> classes) {
        Class[] classArray = new Class[classes.size()];
        for (int i = 0; i < classes.size(); i++) {
            classArray[i] = classes.get(i);
        }

        return classArray;
    }

    // Decodes a string from the string table; params hold start, length, shift and rotation.
    private static String decodeString(String data, boolean reverse, int[] params) {
        // The whole decode runs under StringDecodeState.lock because its loop counter
        // StringDecodeState.index is static and shared; unsynchronized calls would skip or repeat
        // positions. The steps run in a fixed order (slice, bit rebuild, rotation, reversal,
        // shift) and do not commute.
        try {
            byte[] bits = data != null ? data.getBytes("") : null;
            String result;
            synchronized (StringDecodeState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = stringTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    StringDecodeState.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = StringDecodeState.index;
                        if (index >= length) {
                            break;
                        }
                        if (bits[index] == 1) {
                            // Each output char is twice the stored char, plus one where the
                            // matching byte is 1, minus the previous output char, so every
                            // position depends on all earlier ones.
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        index++;
                        StringDecodeState.index = index;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Moves the first rotation chars to the end: with length 5 and rotation 2,
                    // "abcde" becomes "cdeab".
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    StringDecodeState.index = 0;
                    while (true) {
                        int index = StringDecodeState.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                        StringDecodeState.index = index;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    StringDecodeState.index = 0;
                    while (true) {
                        int index = StringDecodeState.index;
                        if (index >= length) {
                            break;
                        }
                        // Subtracts params[2], the same value read into shift, from every char.
                        chars[index] -= params[2];
                        index++;
                        StringDecodeState.index = index;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable throwable) {
            // Passes any failure through unchanged as an unchecked throw, so callers see the
            // original exception type.
            throw rethrow(throwable);
        }
    }

    /**
     * Unlike resolveMethod, needs exact public parameter types, with no widening and no caching. A
     * Class target tries its own public methods, static ones included, then those of
     * java.lang.Class; a failed lookup is logged and null returned.
     */
    public static Method findPublicMethod(Object target, String name, List<Class> paramTypes) {
        Class[] classes = toClassArray(paramTypes);
        NoSuchMethodException exception;

        if (!(target instanceof Class)) {
            try {
                return target.getClass().getMethod(name, classes);
            } catch (NoSuchMethodException e) {
                exception = e;
            }
        } else {
            try {
                return ((Class) target).getMethod(name, classes);
            } catch (NoSuchMethodException e) {
                try {
                    return Class.class.getMethod(name, classes);
                } catch (NoSuchMethodException nsme) {
                    exception = nsme;
                }
            }
        }

        SdkLogger.logError(
            decodeString(null, true, new int[]{}).intern(),
            decodeString("", false, new int[]{}).intern() + name + decodeString("", true, new int[]{}).intern() + target,
            exception
        );

        return null;
    }

private static char[] stringTable;

    /**
     * Equality covers the target class, whether the target was a Class, the name and the argument
     * classes in order, which matches what resolveMethod's search depends on.
     */
    public final static class MethodKey {
        private static long xorKey = -5836549373449557188L;

        private Class targetClass;
        private boolean classTarget;
        private String methodName;
        private List<Class> paramTypes;

        /**
         * classTarget keeps String.class (static lookup) and the string "abc" (instance lookup)
         * apart although both have targetClass String. A null target fails on getClass.
         */
        public MethodKey(Object target, String name, List<Class> paramTypes) {
            this.classTarget = target instanceof Class;
            if (classTarget) {
                this.targetClass = (Class) target;
            } else {
                this.targetClass = target.getClass();
            }
            this.methodName = name;
            this.paramTypes = paramTypes;
        }

        // Decodes an obfuscated string; the first four chars serve as the key.
        private static String decodeKeyString(String str, int number)
        {
            // decodeKeyString always takes the lock, even when the caller passes null, since
            // XorDecodeState's index and position are shared static counters.
            char[] chars = str != null ? str.toCharArray() : null;
            synchronized (XorDecodeState.lock)
            {
                chars = XorDecodeState.decode(xorKey, chars, number);
                XorDecodeState.index = 4;
                // From index 4 on, each char is XORed with one of the first four chars, chosen by
                // index % 4, and with position times xorKey cut to 16 bits; those four chars are
                // dropped from the result.
                while (XorDecodeState.index < chars.length)
                {
                    XorDecodeState.position = XorDecodeState.index - 4;
                    int index = XorDecodeState.index;
                    chars[index] = (char) (chars[index] ^
                            chars[index % 4] ^
                            XorDecodeState.position * xorKey);
                    XorDecodeState.index++;
                }
                return new String(chars, 4, chars.length - 4);
            }
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) return false;
            // Exact class comparison is enough because MethodKey is final.
            if (getClass() != o.getClass()) return false;
            MethodKey key = (MethodKey) o;
            if (!targetClass.equals(key.targetClass)) return false;
            if (classTarget != key.classTarget) return false;
            if (!methodName.equals(key.methodName)) return false;
            return paramTypes.equals(key.paramTypes);
        }

        @Override
        public final int hashCode() {
            // classTarget is left out of the hash, which is allowed since equals is stricter: the
            // String.class and "abc" keys share a bucket but never compare equal.
            int result = 31 * targetClass.hashCode();
            result = (result + methodName.hashCode()) * 31;
            result = result + paramTypes.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            // Builds the text printed in resolveMethod's cache-mismatch log, putting the decoded
            // labels between the target class, the quoted method name and the parameter-type list.
            return new StringBuilder(decodeKeyString("", Color.alpha(0)).intern())
                    .append(decodeKeyString("", TextUtils.indexOf("", '0', 0) + 1).intern())
                    .append(targetClass)
                    .append(decodeKeyString("", -1 - TextUtils.indexOf("", '0')).intern())
                    .append(methodName).append('\'')
                    .append(decodeKeyString("", ExpandableListView.getPackedPositionGroup(0L)).intern())
                    .append(paramTypes)
                    .append('}').toString();
        }
    }
    /**
     * Public, so calling it again later replaces the table that decodeString reads.
     */
    public static void initStringTable() {
        stringTable = new char[]{};
    }
    /**
     * T is inferred as RuntimeException at the call site, so checked exceptions leave without
     * being declared; the return type lets callers write throw rethrow(t) so the compiler treats
     * that point as an exit.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
            throws T {
        throw (T) throwable;
    }
}
