// Stand-in for the Play-services task (com.google.android.gms.tasks.Task): completes once with a
// result or an exception; the listeners queued run when it completes (flushIfComplete() runs
// those queued late).
package tasks;

import app.events.CompletedTask;
import app.events.CompletionListener;
import app.events.ResultHandler;

import java.util.concurrent.Executor;

public final class Task implements CompletedTask {
    public final ListenerQueue listeners = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception exception;

    // Sets the outcome once; a later call leaves it unchanged and returns false.
    public boolean complete(Object result, Exception exception) {
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
        }
        flushIfComplete();
        return true;
    }

    // Runs the queued listeners if the task has completed.
    public void flushIfComplete() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        listeners.flush(this);
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Throws a plain RuntimeException here; a Play-services Task throws
            // RuntimeExecutionException wrapping the exception.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task addOnCompleteListener(Executor executor, CompletionListener listener) {
        return add(new TaskListener(executor, listener));
    }

    public Task addOnSuccessListener(Executor executor, ResultHandler listener) {
        return add(new TaskListener(executor, listener, TaskListener.SUCCESS));
    }

    public Task addOnFailureListener(Executor executor, ResultHandler listener) {
        return add(new TaskListener(executor, listener, TaskListener.FAILURE));
    }

    private Task add(TaskListener listener) {
        listeners.add(listener);
        flushIfComplete();
        return this;
    }
}
