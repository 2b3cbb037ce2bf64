/*
 * Starts a new StringBuilder that already holds the given string.
 */
package androidx.activity;

public final class StringBuilderKt {
    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
