// Stand-in for the camera library's future (ListenableFuture) under another name (see futures.PendingResult).
package app.concurrent;

public interface ResultFuture extends futures.PendingResult {
}
