/*
 * Declares mutable static int and char fields plus one final lock object; being static, every
 * thread and caller sees the same values.
 */
package com.ironsource.adqualitysdk.sdk.expression;

public final class DecodeState3 {
    public static int offset;
    public static int start;
    public static int size;
    public static int count;
    public static int index;
    public static char keyValue;
    public static char lastCh;
    public static final Object lock = new Object();
}
