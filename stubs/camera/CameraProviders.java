// Stand-in for the camera library's provider lookup (ProcessCameraProvider.getInstance): starts the
// camera library once, then hands the shared provider through the future.
package camera;

import android.content.Context;

import app.camera.session.CameraInstance;
import app.scanner.impl.ThrowableMapper;

import futures.CameraFuture;
import futures.ResolvableFuture;

import java.util.Objects;

public final class CameraProviders {
    private static ResolvableFuture started;

    public static CameraFuture get(Context context) {
        Objects.requireNonNull(context);
        ResolvableFuture startup;
        synchronized (CameraProviders.class) {
            if (started == null) {
                ResolvableFuture starting = new ResolvableFuture();
                CameraInstance cameraX = new CameraInstance();
                ProcessCameraProvider.value.lifecycleProvider.cameraX = cameraX;
                started = starting;
                // Starting looks up the cameras on the camera library's own thread.
                cameraX.executor.execute(() -> {
                    cameraX.coordinator.getCameras();
                    starting.set(null);
                });
            }
            startup = started;
        }
        ResolvableFuture provider = new ResolvableFuture();
        startup.addListener(() -> provider.set(new ThrowableMapper(2).invoke(null)), Runnable::run);
        return provider;
    }
}
