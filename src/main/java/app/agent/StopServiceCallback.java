package app.agent;

/**
 * Stops the service for a start id, so a later start is not undone by an older stop.
 */
public interface StopServiceCallback {
    /**
     * The start id of the start this stop answers.
     */
    void stop(Integer startId);
}
