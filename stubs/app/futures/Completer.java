// Stand-in for the camera library's completer under another name (see futures.Completer).
package app.futures;

public class Completer extends futures.Completer {
}
