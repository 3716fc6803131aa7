package app.agent;

/**
 * Result of AgentStateStore.ensureEnvironment, reported to the host in the status map.
 */
public final class EnvironmentPreparation {
    public final boolean environmentChanged;
    public final boolean hasSession;

    public EnvironmentPreparation(boolean environmentChanged, boolean hasSession) {
        this.environmentChanged = environmentChanged;
        this.hasSession = hasSession;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EnvironmentPreparation)) return false;
        EnvironmentPreparation that = (EnvironmentPreparation) other;
        return environmentChanged == that.environmentChanged && hasSession == that.hasSession;
    }

    @Override
    public final int hashCode() {
        // Matches equals over four possible values. Example: true, false gives 1231 * 31 + 1237 =
        // 39398.
        return (Boolean.hashCode(environmentChanged) * 31) + Boolean.hashCode(hasSession);
    }
}
