// Stand-in for the camera library's capture callback type under another name.
package pipeline;

public interface Stage extends camera.CaptureCallback {
}
