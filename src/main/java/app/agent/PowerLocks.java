package app.agent;

/**
 * The runtime's two power locks: the CPU wake lock and the Wi-Fi lock. lock guards them as a pair.
 */
public final class PowerLocks {
    public final PowerLock cpuLock;
    public final PowerLock wifiLock;
    public final Object lock = new Object();

    public PowerLocks(PowerLock cpuLock, PowerLock wifiLock) {
        this.cpuLock = cpuLock;
        this.wifiLock = wifiLock;
    }

    /**
     * Takes both locks. A failure is thrown; the caller's stop releases what was taken.
     */
    public final void acquireBoth() {
        // One monitor guards both acquire and release, so releaseBoth cannot run between the two
        // acquires.
        synchronized (this.lock) {
            // CPU lock first. If it throws, the Wi-Fi lock is never taken.
            this.cpuLock.acquire();
            this.wifiLock.acquire();
        }
    }

    /**
     * Releases both locks; the Wi-Fi lock is released even when the CPU lock throws.
     */
    public final void releaseBoth() {
        // Same monitor as acquireBoth, so a release never interleaves with a half-done acquire.
        synchronized (this.lock) {
            try {
                this.cpuLock.release();
            } finally {
                this.wifiLock.release();
            }
        }
    }
}
