// Stand-in for the camera library's future resolver under another name and spelling (see concurrent.FutureResolver).
package app.future;

public interface Resolver extends concurrent.FutureResolver {
    Object attachCompleter(FutureBuilder builder);

    default Object setFutureValue(concurrent.CompletionHandle completer) {
        return attachCompleter((FutureBuilder) completer);
    }
}
