// Stand-in for the camera library's future resolver under another name and spelling (see concurrent.FutureResolver).
package app.futures;

public interface CompleterResolver extends concurrent.FutureResolver {
    Object chainFuture(Completer completer);

    default Object setFutureValue(concurrent.CompletionHandle completer) {
        return chainFuture(completer);
    }
}
