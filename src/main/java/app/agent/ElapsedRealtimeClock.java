package app.agent;

import android.os.SystemClock;

/**
 * Supplies the monotonic time since boot, which keeps counting through deep sleep and is not
 * affected by wall-clock changes.
 */
public final class ElapsedRealtimeClock extends t5.f_2 implements s5.a_2 {
    public static final ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeClock(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object a() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
