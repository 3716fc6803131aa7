// Stand-in for the transport runtime's uploader: the context, backend registry, event store, scheduler, executor and guard it works with.
package app.capture;

public final class CompositeTask {
    public final Object context;
    public final Object registry;
    public final Object store;
    public final Object scheduler;
    public final Object executor;
    public final Object guard;

    public CompositeTask(Object context, Object registry, Object store, Object scheduler, Object executor, Object guard) {
        this.context = context;
        this.registry = registry;
        this.store = store;
        this.scheduler = scheduler;
        this.executor = executor;
        this.guard = guard;
    }
}
