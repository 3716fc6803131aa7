// Stand-in for the camera library's completer under another name (see futures.Completer).
package app.future;

public final class FutureBuilder extends concurrent.CompletionHandle {
}
