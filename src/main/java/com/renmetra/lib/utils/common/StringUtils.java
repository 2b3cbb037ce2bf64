package com.renmetra.lib.utils.common;

import java.util.regex.Pattern;

/**
 * String helper of the framework: splits a value on a literal separator.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /* the parts of value between each separator; null for no value */
    public static String[] split(String separator, String value) {
        if (value == null) {
            return null;
        }
        return value.split(Pattern.quote(separator));
    }
}
