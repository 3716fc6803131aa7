// Stand-in for the camera library's future resolver (CallbackToFutureAdapter.Resolver): keeps the
// completer and returns a label for the future.
package concurrent;

public interface FutureResolver {
    Object setFutureValue(CompletionHandle completer);
}
