/*
 * Counts open leases and fires onComplete once, after close has been called and the count is back
 * at zero. acquire hands out an OnceAction whose task runs the caller's block and then releases,
 * so each lease releases at most once; after close, acquire runs the block at once and returns
 * null. onComplete is invoked outside the lock. Example: two acquires, then close, then two
 * releases fire it on the second release.
 */
package app.scanner.impl;

import kotlin.jvm.functions.Function0;

public final class RefCounter {

    public final Function0 onComplete;

    public int count;

    public boolean closed;

    public boolean finished;

    public RefCounter(Function0 onComplete) {
        this.onComplete = onComplete;
    }

    public final OnceAction acquire(Function0 task) {
        boolean acquired;
        synchronized (this) {
            if (this.closed) {
                acquired = false;
            } else {
                this.count++;
                acquired = true;
            }
        }
        if (!acquired) {
            task.invoke();
            return null;
        }
        return new OnceAction(new TaskRunner(0, task, this));
    }

    public final void release() {
        boolean fire = false;
        synchronized (this) {
            int remaining = this.count - 1;
            this.count = remaining;
            if (this.closed && remaining == 0 && !this.finished) {
                fire = true;
                this.finished = true;
            }
        }
        if (fire) {
            this.onComplete.invoke();
        }
    }

    public final void close() {
        boolean fire = false;
        synchronized (this) {
            this.closed = true;
            if (this.count == 0 && !this.finished) {
                fire = true;
                this.finished = true;
            }
        }
        if (fire) {
            this.onComplete.invoke();
        }
    }
}
