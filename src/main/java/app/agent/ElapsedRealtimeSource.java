/*
 * Function0 that returns SystemClock.elapsedRealtime() boxed as a Long. The shared INSTANCE is
 * DiagnosticsStore's monotonic clock, and the constructor passes the referenced method's owner,
 * name and signature to FunctionReferenceImpl.
 */
package app.agent;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ElapsedRealtimeSource extends FunctionReferenceImpl implements Function0 {
    public static final ElapsedRealtimeSource INSTANCE = new ElapsedRealtimeSource(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeSource(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
