// Stand-in for the camera library's preview use case (Preview): once its camera is open it asks the
// surface provider, on executor surfaceProviderExecutor, for a surface of the camera's size.
package camera;

import android.util.Size;

import app.camera.CameraHandle;
import app.usecase.PreviewSurfaceRequest;
import app.usecase.SurfaceRequestHandler;
import executors.CameraExecutors;

import java.util.concurrent.Executor;

public final class Preview extends UseCaseController {
    // The provider's executor unless set otherwise: the main thread.
    public static final Executor DEFAULT_SURFACE_PROVIDER_EXECUTOR = CameraExecutors.mainThreadExecutor();

    public final PreviewConfig config;
    public Executor surfaceProviderExecutor = DEFAULT_SURFACE_PROVIDER_EXECUTOR;
    private volatile SurfaceRequestHandler provider;
    private PreviewSurfaceRequest request;

    public Preview(PreviewConfig config) {
        this.config = config;
    }

    // setSurfaceProvider: the preview is active while it has a provider.
    public void setSurfaceProvider(SurfaceRequestHandler provider) {
        this.provider = provider;
        state = provider != null ? 1 : 0;
        notifyState();
    }

    // Called on the camera thread once a session is open.
    public void requestSurface(CameraHandle camera, Size size) {
        SurfaceRequestHandler target = provider;
        if (target == null || (request != null && request.camera == camera)) {
            return;
        }
        PreviewSurfaceRequest next = new camera.SurfaceRequest(size, camera);
        request = next;
        surfaceProviderExecutor.execute(() -> target.onSurfaceRequested(next));
    }

    @Override
    public void onDetached() {
        if (request != null) {
            request.release();
            request = null;
        }
    }
}
