// Stand-in for the transport runtime's critical section, run under the event store's guard (SynchronizationGuard.CriticalSection).
package guard;

public interface GuardedWork {
    Object execute();
}
