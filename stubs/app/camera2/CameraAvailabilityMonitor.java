// Stand-in for the camera library's camera availability fetcher: the executor its fetch runs on; a
// camera is available while the frame image property names one.
package app.camera2;

import app.camera.CameraCoordinator;

import java.util.concurrent.Executor;

public final class CameraAvailabilityMonitor {
    public final Executor executor;

    public CameraAvailabilityMonitor(Executor executor) {
        this.executor = executor;
    }

    public boolean isAvailable() {
        return System.getProperty(CameraCoordinator.FRAME_IMAGE_PROPERTY) != null;
    }
}
