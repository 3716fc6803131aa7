// Stand-in for the camera library's completer (CallbackToFutureAdapter.Completer): sets the future it
// was made for; tag labels it and cancellation hears when that future is cancelled.
package futures;

public class Completer {
    public Object tag;
    public ResolvableFuture future;
    public ResolvableFuture cancellation;

    public boolean set(Object value) {
        return future != null && future.set(value);
    }

    // Builds a future and lets the resolver keep its completer (CallbackToFutureAdapter.getFuture).
    public static PendingResult getFuture(concurrent.FutureResolver resolver) {
        app.future.FutureBuilder completer = new app.future.FutureBuilder();
        completer.cancellation = new ResolvableFuture();
        completer.future = new ResolvableFuture(completer);
        try {
            completer.tag = resolver.setFutureValue(completer);
        } catch (RuntimeException e) {
            completer.future.setException(e);
        }
        return completer.future;
    }
}
