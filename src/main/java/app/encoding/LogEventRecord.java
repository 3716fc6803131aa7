package app.encoding;

/** A log event: its key, how many times it happened and its inference duration stats. */
public final class LogEventRecord {
    public Object logEventKey;
    /**
     * Reads 0 until set, and the Object fields read null.
     */
    public long eventCount;
    public Object inferenceDurationStats;
}
