/*
 * Runs its TaskRunner at most once, because compareAndSet lets only the first of any concurrent
 * runOnce or close calls through.
 */
package app.scanner.impl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceAction {
    
    public final TaskRunner task;

    public final AtomicBoolean invoked;

    public OnceAction(TaskRunner task) {
        this.task = task;
        this.invoked = new AtomicBoolean(false);
    }

    // The lease's spelling: closing a lease releases it.
    public final void close() {
        runOnce();
    }

    public final void runOnce() {
        if (this.invoked.compareAndSet(false, true)) {
            this.task.invoke();
        }
    }
}
