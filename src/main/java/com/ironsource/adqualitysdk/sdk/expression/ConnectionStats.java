package com.ironsource.adqualitysdk.sdk.expression;

/**
 * Holds attempt counters and start and end times.
 */
public final class ConnectionStats {

    private int count;
    private int limit;
    private long startTime;
    private long endTime;

    /**
     * Constructs a ConnectionStats object with the specified values.
     *
     * @param count     The number of attempts.
     * @param limit     The maximum number of allowed attempts.
     * @param startTime The start time.
     * @param endTime   The end time.
     */
    public ConnectionStats(int count, int limit, long startTime, long endTime) {
        this.count = count;
        this.limit = limit;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Constructs an empty ConnectionStats object.
     */
    public ConnectionStats() {
    }

    /**
     * Gets the number of attempts.
     *
     * @return The number of attempts.
     */
    public final int getCount() {
        return count;
    }

    /**
     * Gets the start time.
     *
     * @return The start time.
     */
    public final long getStartTime() {
        return startTime;
    }

    /**
     * Gets the maximum number of allowed attempts.
     *
     * @return The limit.
     */
    public final int getLimit() {
        return limit;
    }

    /**
     * Gets the end time.
     *
     * @return The end time.
     */
    public final long getEndTime() {
        return endTime;
    }
}
