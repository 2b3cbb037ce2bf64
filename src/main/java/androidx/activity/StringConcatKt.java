/*
 * Joins two strings; a null argument appears as the text null.
 */
package androidx.activity;

public final class StringConcatKt {
    public static String concat2(String first, String second) {
        return first + second;
    }
}
