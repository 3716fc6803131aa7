package a0;

import app.agent.PowerLock;

/**
 * The runtime's two power locks: P the CPU wake lock, Q the Wi-Fi lock. R guards them as a pair.
 */
public final class e_2 {
    public final Object P;
    public final Object Q;
    public final Object R = new Object();

    public e_2(PowerLock cpuLock, PowerLock wifiLock) {
        this.P = cpuLock;
        this.Q = wifiLock;
    }

    /**
     * Takes both locks. A failure is thrown; the caller's stop releases what was taken.
     */
    public final void d() {
        synchronized (this.R) {
            ((PowerLock) this.P).acquire();
            ((PowerLock) this.Q).acquire();
        }
    }

    /**
     * Releases both locks; the Wi-Fi lock is released even when the CPU lock throws.
     */
    public final void E() {
        synchronized (this.R) {
            try {
                ((PowerLock) this.P).release();
            } finally {
                ((PowerLock) this.Q).release();
            }
        }
    }
}
