// Stand-in for the Play-services task (com.google.android.gms.tasks.Task): completes once with a
// result or an exception; listeners queued in b run when it completes (l() runs those queued late).
package p3;

import app.events.CameraEvent;
import app.events.LifecycleHandler;
import app.events.ResultHandler;

import java.util.concurrent.Executor;

public final class l_2 implements CameraEvent {
    public final ListenerQueue b = new ListenerQueue();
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
        l();
        return true;
    }

    // Runs the queued listeners if the task has completed.
    public void l() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.flush(this);
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public l_2 addOnCompleteListener(Executor executor, LifecycleHandler listener) {
        return add(new i_2(executor, listener));
    }

    public l_2 addOnSuccessListener(Executor executor, ResultHandler listener) {
        return add(new i_2(executor, listener, i_2.SUCCESS));
    }

    public l_2 addOnFailureListener(Executor executor, ResultHandler listener) {
        return add(new i_2(executor, listener, i_2.FAILURE));
    }

    private l_2 add(i_2 listener) {
        b.l(listener);
        l();
        return this;
    }
}
