package app.agent;

/**
 * Whether each power lock was held when the snapshot was taken.
 */
public final class PowerLockState {
    /**
     * Final values, so later acquire or release calls do not change this snapshot.
     */
    public final boolean cpuHeld;
    public final boolean wifiHeld;

    public PowerLockState(boolean cpuHeld, boolean wifiHeld) {
        this.cpuHeld = cpuHeld;
        this.wifiHeld = wifiHeld;
    }
}
