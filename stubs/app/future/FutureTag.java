// Stand-in for the camera library's settable future under another name (see futures.ResolvableFuture).
package app.future;

public final class FutureTag extends futures.ResolvableFuture {
}
