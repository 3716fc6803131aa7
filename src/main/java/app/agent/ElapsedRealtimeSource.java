package app.agent;

import android.os.SystemClock;

import functions.Producer;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Supplies the monotonic time since boot, which keeps counting through deep sleep and is not
 * affected by wall-clock changes.
 */
public final class ElapsedRealtimeSource extends FunctionReferenceImpl implements Producer {
    /**
     * Shared producer that returns SystemClock.elapsedRealtime() as a Long.
     */
    public static final ElapsedRealtimeSource INSTANCE = new ElapsedRealtimeSource(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeSource(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object produce() {
        // Boxed as a Long; callers read it back through Number.longValue().
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
