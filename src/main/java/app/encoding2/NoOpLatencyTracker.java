/*
 * Subclass of LatencyTracker whose timing methods all do nothing, so using it records no samples
 * and logs nothing.
 */
package app.encoding2;

public final class NoOpLatencyTracker extends LatencyTracker {
    public static final NoOpLatencyTracker unusedInstance;

    static {
        // A shared instance that callers can reuse instead of creating their own.
        unusedInstance = new NoOpLatencyTracker("unusedTag");
    }

    public NoOpLatencyTracker(String tag) {
        super(tag);
    }

    @Override  // app.encoding2.LatencyTracker
    public void close() {
    }

    @Override  // app.encoding2.LatencyTracker
    public void record(long timeMicroseconds) {
    }

    @Override  // app.encoding2.LatencyTracker
    public void start() {
    }

    @Override  // app.encoding2.LatencyTracker
    public void stop(long startTimeMicroseconds) {
    }
}
