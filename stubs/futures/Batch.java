// Stand-in for the camera library's list future: the results of its futures in order, once all are done; unless all
// must succeed, a failed one gives null in its place.
package futures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutionException;

/**
 * Cancelling this future does not cancel its inputs, unlike the library's list future.
 */
public final class Batch extends ResolvableFuture {
    public Batch(List futures, boolean allMustSucceed, Executor executor) {
        Object[] results = new Object[futures.size()];
        int[] left = {futures.size()};
        if (futures.isEmpty()) {
            set(new ArrayList());
        }
        for (int i = 0; i < futures.size(); i++) {
            int index = i;
            PendingResult future = (PendingResult) futures.get(i);
            future.addListener(() -> {
                try {
                    results[index] = future.get();
                } catch (ExecutionException | InterruptedException | RuntimeException e) {
                    if (allMustSucceed) {
                        setException(e instanceof ExecutionException ? e.getCause() : e);
                        return;
                    }
                }
                synchronized (results) {
                    if (--left[0] == 0) {
                        set(new ArrayList(Arrays.asList(results)));
                    }
                }
            }, executor);
        }
    }
}
