// Stand-in for the transport runtime's work initializer: what it needs to schedule every context that has stored events (the executor, event store and guard from the providers it is handed, and the scheduler).
package app.work;

import app.provider.Source;

public final class WorkSetup {
    public final Object executor;
    public final Object eventDatabase;
    public final Object scheduler;
    public final Object guard;

    public WorkSetup(Object executor, Object eventDatabase, Object scheduler, Object guard) {
        this.executor = ((Source) executor).get();
        this.eventDatabase = ((Source) eventDatabase).get();
        this.scheduler = scheduler;
        this.guard = ((Source) guard).get();
    }
}
