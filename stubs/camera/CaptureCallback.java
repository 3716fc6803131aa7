// Stand-in for the camera library's capture callback type (CameraCaptureCallback), as callbacks are combined and converted.
package camera;

public interface CaptureCallback {
}
