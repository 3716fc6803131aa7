// Stand-in for the camera library's deferrable surface under another name (see session.SurfaceTracker).
package capture;

public final class PendingCapture extends session.SurfaceTracker {
}
