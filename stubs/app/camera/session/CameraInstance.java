// Stand-in for the camera library's process-wide instance (CameraX): the camera repository, the
// image pipeline and the camera executor.
package app.camera.session;

import app.camera.CameraCoordinator;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class CameraInstance {
    public final CameraCoordinator coordinator = new CameraCoordinator();
    public final ImagePipeline imagePipeline = new ImagePipeline();
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "CameraX-core");
        thread.setDaemon(true);
        return thread;
    });
}
