// Stand-in for the camera library's process-wide instance (CameraX): the camera repository (also
// read as a), the image pipeline and the camera executor.
package app.camera.session;

import app.camera.CameraCoordinator;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class CameraInstance extends s.u_2 {
    public final CameraCoordinator coordinator = a;
    public final CameraSession session = new CameraSession();
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "CameraX-core");
        thread.setDaemon(true);
        return thread;
    });
}
