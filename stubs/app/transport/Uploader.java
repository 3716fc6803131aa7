// Stand-in for the transport runtime's uploader: the context, backend registry, event store, scheduler, executor and guard it works with (all but the scheduler from the providers it is handed).
package app.transport;

import app.provider.Source;

public final class Uploader {
    public final Object context;
    public final Object registry;
    public final Object store;
    public final Object scheduler;
    public final Object executor;
    public final Object guard;

    public Uploader(Object context, Object registry, Object store, Object scheduler, Object executor, Object guard) {
        this.context = ((Source) context).get();
        this.registry = ((Source) registry).get();
        this.store = ((Source) store).get();
        this.scheduler = scheduler;
        this.executor = ((Source) executor).get();
        this.guard = ((Source) guard).get();
    }
}
