// Stand-in for the camera library's future helpers (Futures.immediateFuture).
package async;

import futures.PendingResult;
import futures.ResolvableFuture;

public final class FutureUtils {
    public static PendingResult immediate(Object value) {
        ResolvableFuture future = new ResolvableFuture();
        future.set(value);
        return future;
    }
}
