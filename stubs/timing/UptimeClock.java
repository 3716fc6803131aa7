// Stand-in for the transport runtime's uptime clock (time since boot).
package timing;

import android.os.SystemClock;

public class UptimeClock {
    public final int kind;

    public UptimeClock(int kind) {
        this.kind = kind;
    }

    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
