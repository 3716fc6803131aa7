// Stand-in for the camera library's future (ListenableFuture) under another name (see futures.PendingResult).
package futures;

public interface CameraFuture extends futures.PendingResult {
}
