// Stand-in for the camera library's camera implementation as its scheduled tasks see it
// (Camera2CameraImpl): its state, opening and finishing a close.
package camera2;

public abstract class CameraController implements PendingRelease {
    public volatile int state;

    public abstract void open(boolean reopen);

    public abstract void forceOpen(boolean reopen);

    public abstract void finishClose();
}
