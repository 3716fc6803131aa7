// Stand-in for the camera library's future (ListenableFuture): a result to wait for, with listeners
// run once it is done.
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public interface PendingResult {
    void addListener(Runnable listener, Executor executor);

    Object get() throws InterruptedException, ExecutionException;
}
