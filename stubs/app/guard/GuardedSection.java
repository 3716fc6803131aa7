// Stand-in for the transport runtime's critical section under another name, whose work is spelled flushPendingEvents.
package app.guard;

public interface GuardedSection extends guard.GuardedWork {
    Object flushPendingEvents();

    @Override
    default Object execute() {
        return flushPendingEvents();
    }
}
