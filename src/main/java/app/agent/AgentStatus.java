package app.agent;

/**
 * A status as the notification shows it: a known state, the error code of an error state, and
 * whether an online runtime is stale.
 */
public final class AgentStatus {
    public final String state;
    /**
     * Never empty when built by parse: an absent or blank code becomes the state name.
     */
    public final String errorCode;
    public final boolean stale;

    public AgentStatus(String state, String errorCode, boolean stale) {
        this.state = state;
        this.errorCode = errorCode;
        this.stale = stale;
    }
}
