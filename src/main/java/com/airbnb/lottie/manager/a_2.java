/*
 * Static helpers: two build strings with a StringBuilder, one returns an iterator over a single
 * Android main-dispatcher factory, and two map between ints and constant names. They share no
 * state, so they can be called in any order.
 */
package com.airbnb.lottie.manager;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.ServiceConfigurationError;

public final class a_2 {
    /**
     * Appends str and then c, and returns the whole builder content, including anything already in
     * sb. The sb passed in stays changed.
     */
    public static String a(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder b(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    /**
     * The iterator yields exactly one factory. Any failure while building it is rethrown as
     * ServiceConfigurationError, with the cause kept.
     */
    public static Iterator c() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * Maps codes 1 to 8 to names, for example d(4) gives "LEFT". Any other value, such as 0 or 9,
     * gives the four-letter string "null", not a null reference.
     */
    public static String d(int i) {
        if (i == 1) {
            return "UNKNOWN";
        }
        if (i == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (i == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (i == 4) {
            return "LEFT";
        }
        if (i == 5) {
            return "RIGHT";
        }
        if (i == 6) {
            return "TOP";
        }
        if (i == 7) {
            return "BOTTOM";
        }
        return i == 8 ? "BASELINE" : "null";
    }

    /**
     * Matching is exact and case-sensitive, so "ARRAY" gives 1 but "array" throws
     * IllegalArgumentException. A null name throws NullPointerException with the message "Name is
     * null".
     */
    public static int iterationTypeOf(String str) {
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("ARRAY")) {
            return 1;
        } else if (str.equals("NUMBER")) {
            return 2;
        } else {
            if (str.equals("CUSTOM")) {
                return 3;
            }
            throw new IllegalArgumentException("No enum constant com.teldavo.localdbutils.LocalWS.IterationType.".concat(str));
        }
    }
}
