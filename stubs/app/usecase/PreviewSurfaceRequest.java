// Stand-in for the camera library's surface request (SurfaceRequest): the camera asks for a surface
// of the given resolution; the provider hands one over with provideSurface and is told, through its
// release callback, when the camera no longer uses it.
package app.usecase;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import app.camera.CameraHandle;
import app.capture.ListenerAdapter;

import java.util.concurrent.Executor;

public class PreviewSurfaceRequest {
    public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
    public static final int RESULT_REQUEST_CANCELLED = 1;

    public final Size resolution;
    public final CameraHandle camera;
    private Surface surface;
    private Executor releaseExecutor;
    private Consumer<Integer> releaseCallback;
    private boolean released;

    public PreviewSurfaceRequest(Size resolution, CameraHandle camera) {
        this.resolution = resolution;
        this.camera = camera;
    }

    // A surface given after the camera let go of the request is handed straight back.
    public void provideSurface(Surface surface, Executor executor, Consumer<Integer> onRelease) {
        boolean alreadyReleased;
        synchronized (this) {
            if (this.surface != null) {
                // A second surface throws here, while the camera library reports it through the
                // release callback as already provided.
                throw new IllegalStateException("A surface was already provided");
            }
            this.surface = surface;
            releaseExecutor = executor;
            releaseCallback = onRelease;
            alreadyReleased = released;
        }
        if (alreadyReleased) {
            executor.execute(() -> onRelease.accept(RESULT_REQUEST_CANCELLED));
        }
    }

    // The frames need no transform (full frame, no rotation), so the listener is told at once.
    public void setTransformListener(Executor executor, ListenerAdapter listener) {
        executor.execute(listener);
    }

    // Called when the camera stops using the surface.
    public void release() {
        Consumer<Integer> callback;
        Executor executor;
        synchronized (this) {
            if (released) {
                return;
            }
            released = true;
            callback = releaseCallback;
            executor = releaseExecutor;
        }
        if (callback != null) {
            executor.execute(() -> callback.accept(RESULT_SURFACE_USED_SUCCESSFULLY));
        }
    }
}
