// Stand-in for the camera library's pending session task, cancelled when the session fails to open.
package deferred;

public interface PendingTask {
    void cancel();
}
