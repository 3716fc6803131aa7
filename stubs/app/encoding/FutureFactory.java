// Stand-in for the camera library's future adapter (CallbackToFutureAdapter.getFuture): a future its resolver completes.
package app.encoding;

import concurrent.FutureResolver;
import concurrent.ListFuture;
import futures.Completer;

public final class FutureFactory {
    public static ListFuture wrap(FutureResolver resolver) {
        return new ListFuture(Completer.getFuture(resolver));
    }
}
