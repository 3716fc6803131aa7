// Stand-in for the camera library's capture-session compat from API 28.
package camera;

import android.hardware.camera2.CameraCaptureSession;

public final class SessionWrapper28 {
    public final CameraCaptureSession session;
    public final SessionHandler params;

    public SessionWrapper28(CameraCaptureSession session, SessionHandler params) {
        this.session = session;
        this.params = params;
    }
}
