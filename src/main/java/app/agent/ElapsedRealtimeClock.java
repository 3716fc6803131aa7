package app.agent;

import android.os.SystemClock;

import kotlin.jvm.internal.FunctionReferenceImpl;
import functions.Producer;

/**
 * Supplies the monotonic time since boot, which keeps counting through deep sleep and is not
 * affected by wall-clock changes.
 */
public final class ElapsedRealtimeClock extends FunctionReferenceImpl implements Producer {
    public static final ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeClock(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object produce() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
