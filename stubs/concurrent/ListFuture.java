// Stand-in for the camera library's future type under another name: follows the future it is made over.
package concurrent;

import futures.PendingResult;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class ListFuture implements PendingResult {
    public final PendingResult future;

    public ListFuture(PendingResult future) {
        this.future = future;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }
}
