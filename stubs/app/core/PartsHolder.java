// Stand-in for merged library holders: the transport runtime's scheduler wiring (executor, backend registry, scheduler,
// event store, guard), a component's parts (surface, mirrorMode, configSource, secondaryConfig, sharedSurfaces) and the
// camera session listeners by id (listeners).
package app.core;

public final class PartsHolder {
    public Object executor;
    public Object registry;
    public Object scheduler;
    public Object store;
    public Object guard;
    public Object surface;
    public Object mirrorMode;
    public Object configSource;
    public Object secondaryConfig;
    public Object sharedSurfaces;
    public Object listeners;
}
