// Stand-in for the camera library's capture session under another name (see app.capture.SessionController).
package session;

import app.camera.CameraHandle;

public final class CaptureSession extends app.capture.SessionController {
    public CaptureSession(CameraHandle camera) {
        super(camera);
    }
}
