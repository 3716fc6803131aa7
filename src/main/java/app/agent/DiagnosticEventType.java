/*
 * Kinds of diagnostic event. loadEvents restores them with valueOf, so renaming a constant makes
 * stored files that use the old name fail to load and be reset.
 */
package app.agent;

public enum DiagnosticEventType {
    SERVICE_CREATE,
    START,
    STOP,
    STICKY,
    REJECT,
    SERVICE_DESTROY,
    LOCK_ACQUIRED,
    LOCK_RELEASED,
    NETWORK_REGISTERED,
    NETWORK_UNREGISTERED,
    NETWORK_CHANGED,
    CORE_STATE,
    STALE_ENTERED,
    STALE_CLEARED,
    RECOVERY_REQUESTED,
    RECOVERY_IGNORED,
    CONNECT_FAILED,
    TERMINAL_CLEANUP,
    CORRUPTION_RESET
}
