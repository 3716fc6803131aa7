package app.agent;

/**
 * The last core state seen, its message and when it changed; cleared when a session is detached.
 */
public final class CoreStateRecord {
    /**
     * The fields keep Java defaults (null, null, 0) until a first state is recorded.
     */
    public String lastState;
    public String lastMessage;
    public long lastChangedAt;
}
