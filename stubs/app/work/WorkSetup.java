// Stand-in for the transport runtime's work initializer: what it needs to schedule every context that has stored events.
package app.work;

public final class WorkSetup {
    public final Object executor;
    public final Object eventDatabase;
    public final Object scheduler;
    public final Object guard;

    public WorkSetup(Object executor, Object eventDatabase, Object scheduler, Object guard) {
        this.executor = executor;
        this.eventDatabase = eventDatabase;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
