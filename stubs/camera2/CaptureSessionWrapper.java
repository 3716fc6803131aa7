// Stand-in for the camera library's synchronized capture session as its state callback sees it.
package camera2;

public interface CaptureSessionWrapper {
    void notifyClosed(CaptureSessionWrapper session);
}
