package app.agent;

/**
 * One of the locks held while a runtime runs: the CPU wake lock or the Wi-Fi lock.
 */
public interface PowerLock {
    /**
     * Reports the lock's state at the moment of the call.
     */
    boolean isHeld();

    /**
     * PowerLocks.acquireBoth calls this on the CPU lock before the Wi-Fi lock.
     */
    void acquire();

    void release();
}
