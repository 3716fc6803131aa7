// Stand-in for the camera library's completer-backed future (CallbackToFutureAdapter.SafeFuture).
package app.future;

public final class FutureCompleter extends futures.ResolvableFuture {
    public FutureCompleter(FutureBuilder completer) {
        super(completer);
    }
}
