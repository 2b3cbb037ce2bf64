/*
 * Holds a shared lock object and two static counters starting at zero.
 */
package com.ironsource.adqualitysdk.sdk.expression;

/**
 * Shared lock and counters.
 */
public final class SyncState {
    public static final Object LOCK = new Object();
    public static int pendingCount = 0;
    public static int activeCount = 0;
}
