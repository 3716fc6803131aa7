/*
 * Empty abstract class with a public no-argument constructor and no state.
 */
package app.encoding2;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;

import logging.ErrorLog;

public class LatencyTracker implements Closeable {
    public static final HashMap cache;
    public int count;
    public long lastTime;
    public long maxValue;
    public long minValue;
    public long startTime;

    static {
        cache = new HashMap();
    }

    public LatencyTracker(String tag) {
        // These starting values let the first sample become both the minimum and the maximum.
        this.minValue = 0x7FFFFFFFL;
        this.maxValue = -0x80000000L;
    }

    @Override
    public void close() {
        // A startTime of zero means start() has not been called since the window was last cleared,
        // so no sample is recorded.
        if(this.startTime == 0L) {
            ErrorLog.error("Did you forget to call start()?");
        }
        else {
            this.stop(this.startTime);
        }
    }

    public void record(long timeMicroseconds) {
        long nowMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
        // If the last sample came 1,000,000 µs or more ago, the old window is cleared first. A
        // lastTime of zero means no sample yet and skips this check.
        if(this.lastTime != 0L && nowMicros - this.lastTime >= 1000000L) {
            this.startTime = 0L;
            this.count = 0;
            this.minValue = 0x7FFFFFFFL;
            this.maxValue = -0x80000000L;
        }

        this.lastTime = nowMicros;
        ++this.count;
        this.minValue = Math.min(this.minValue, timeMicroseconds);
        this.maxValue = Math.max(this.maxValue, timeMicroseconds);
        // Every 50th sample, such as samples 50 and 100, triggers
        // TelemetryEncoders.createInstanceIfAbsent().
        if(this.count % 50 == 0) {
            TelemetryEncoders.createInstanceIfAbsent();
        }

        // The 500th sample still counts toward min and max before the window clears, so count
        // stays below 500 between calls.
        if(this.count % 500 == 0) {
            this.startTime = 0L;
            this.count = 0;
            this.minValue = 0x7FFFFFFFL;
            this.maxValue = -0x80000000L;
        }
    }

    public void start() {
        this.startTime = SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    public void stop(long startTimeMicroseconds) {
        // Example: a start time of 2,000 µs with the clock at 2,350 µs records a 350 µs sample.
        this.record(SystemClock.elapsedRealtimeNanos() / 1000L - startTimeMicroseconds);
    }
}
