// Stand-in for the camera library's surface-list future: the surfaces of the deferred surfaces (items) once their timed
// list future completes; a timeout fails it, any other failure gives an empty list.
package core;

import concurrent.FutureResolver;
import futures.Completer;
import futures.PendingResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

public final class CombinedFuture implements FutureResolver {
    public final PendingResult surfaces;
    public final Executor executor;
    public final List items;

    public CombinedFuture(PendingResult surfaces, Executor executor, List items) {
        this.surfaces = surfaces;
        this.executor = executor;
        this.items = items;
    }

    @Override
    public Object setFutureValue(concurrent.CompletionHandle completer) {
        surfaces.addListener(() -> {
            try {
                completer.set(new ArrayList((List) surfaces.get()));
            } catch (ExecutionException e) {
                if (e.getCause() instanceof TimeoutException) {
                    completer.future.setException(new TimeoutException("Surfaces of " + items + " not ready in time"));
                } else {
                    completer.set(Collections.emptyList());
                }
            } catch (Exception e) {
                completer.set(Collections.emptyList());
            }
        }, executor);
        return "surfaceList";
    }
}
