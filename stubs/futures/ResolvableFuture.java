// Stand-in for the camera library's settable future (ResolvableFuture, and CallbackToFutureAdapter's
// future when built for a Completer): completes once with a value, an error or a cancel.
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class ResolvableFuture implements CameraFuture, app.concurrent.ResultFuture {
    // The completer whose cancellation future hears of a cancel, or null.
    public final Completer owner;
    private final List<Object[]> listeners = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable error;

    public ResolvableFuture() {
        this(null);
    }

    public ResolvableFuture(Completer owner) {
        this.owner = owner;
    }

    public boolean set(Object value) {
        return finish(value, null);
    }

    public boolean setException(Throwable error) {
        return finish(null, error);
    }

    public boolean cancel(boolean mayInterrupt) {
        boolean cancelled = finish(null, new CancellationException("Future was cancelled"));
        if (cancelled && owner != null && owner.cancellation != null) {
            owner.cancellation.set(null);
        }
        return cancelled;
    }

    private boolean finish(Object value, Throwable error) {
        List<Object[]> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.value = value;
            this.error = error;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        // An executor that throws stops the later listeners here; the library logs the error and
        // goes on.
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        if (error instanceof CancellationException) {
            throw (CancellationException) error;
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }
}
