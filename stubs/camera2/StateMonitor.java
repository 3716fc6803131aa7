// Stand-in for the camera library's camera state callback: the camera it watches, and whether a
// scheduled reopen must force the camera open (after the camera was taken by another client).
package camera2;

import app.camera.CameraHandle;

public final class StateMonitor {
    public final CameraHandle controller;
    public boolean cameraInUse;

    public StateMonitor(CameraHandle controller) {
        this.controller = controller;
    }

    public boolean shouldForceOpen() {
        return cameraInUse;
    }
}
