// Stand-in for the camera library's completer under another name (see futures.Completer).
package concurrent;

public class CompletionHandle extends app.futures.Completer {
}
