package app.agent;

/**
 * What ending a runtime does. mask bits: 1 stops the runtime, releases the locks and stops the
 * service; 2 also removes the status notification; 16 keeps a terminal error notice with code and
 * message. A terminal error is 17, a requested stop 3.
 */
public final class ServiceEffects {
    public final boolean removeNotification;
    public final boolean stopService;
    public final boolean retainTerminalNotification;
    public final boolean stopRuntime;
    public final boolean releaseLocks;
    public final String terminalErrorCode;
    public final String terminalError;

    public ServiceEffects(int mask, String code, String message) {
        // For 17 (16 + 1): stop, release, stop the service and keep the notice. For 3 (2 + 1):
        // stop and remove the notification.
        this.stopRuntime = (mask & 1) != 0;
        // Releasing locks and stopping the service have no bits of their own; both follow bit 1.
        this.releaseLocks = this.stopRuntime;
        this.stopService = this.stopRuntime;
        this.removeNotification = (mask & 2) != 0;
        this.retainTerminalNotification = (mask & 16) != 0;
        this.terminalErrorCode = code;
        this.terminalError = message;
    }
}
