// Stand-in for the camera library's future (ListenableFuture) under another name (see futures.PendingResult).
package b0;

public interface b_2 extends futures.PendingResult {
}
