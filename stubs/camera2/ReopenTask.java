// Stand-in for the camera library's scheduled camera reopen; cancelled stops it.
package camera2;

public final class ReopenTask {
    public final StateMonitor scheduler;
    public boolean cancelled;

    public ReopenTask(StateMonitor scheduler) {
        this.scheduler = scheduler;
    }
}
