/*
 * Record of one committed launch: its generation, the PreparedLaunch whose secrets feed error
 * reports, and a pair of the Client and its DeviceStatus. The two observation fields are mutable
 * and start at false and zero.
 */
package app.agent;

public final class RuntimeSession {
    /**
     * First is the Client that completeStop stops; second is the DeviceStatus pushed to it at
     * start.
     */
    public final kotlin.Pair client;
    public final long generation;
    /**
     * Equality and hash include this field and initialStoppedObservations, so they change as these
     * fields change; RuntimeController compares sessions by identity instead.
     */
    public boolean observedRunningState;
    public int initialStoppedObservations;
    public final PreparedLaunch launch;

    public RuntimeSession(long generation, PreparedLaunch launch, kotlin.Pair client) {
        this.generation = generation;
        this.launch = launch;
        this.client = client;
        this.observedRunningState = false;
        this.initialStoppedObservations = 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof RuntimeSession) {
            RuntimeSession runtimeSession = (RuntimeSession) other;
            if (this.generation == runtimeSession.generation && this.launch.equals(runtimeSession.launch) && this.client.equals(runtimeSession.client) && this.observedRunningState == runtimeSession.observedRunningState && this.initialStoppedObservations == runtimeSession.initialStoppedObservations) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.initialStoppedObservations) + ((Boolean.hashCode(this.observedRunningState) + ((this.client.hashCode() + ((this.launch.hashCode() + (Long.hashCode(this.generation) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "RuntimeSession(generation=" + this.generation + ", launch=" + this.launch + ", client=" + this.client + ", observedRunningState=" + this.observedRunningState + ", initialStoppedObservations=" + this.initialStoppedObservations + ")";
    }
}
