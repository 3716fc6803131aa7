// Stand-in for the camera library's preview use case (Preview): once its camera is open it asks the
// surface provider, on executor q, for a surface of the camera's size.
package s;

import android.util.Size;

import app.camera.CameraHandle;
import app.usecase.PreviewSurfaceRequest;
import app.usecase.SurfaceRequestHandler;
import camera.UseCaseController;
import executors.CameraExecutors;

import java.util.concurrent.Executor;

public final class d1_2 extends UseCaseController {
    // The provider's executor unless set otherwise: the main thread.
    public static final Executor x = CameraExecutors.mainThreadExecutor();

    public final y.l1_2 config;
    public Executor q = x;
    private volatile SurfaceRequestHandler provider;
    private PreviewSurfaceRequest request;

    public d1_2(y.l1_2 config) {
        this.config = config;
    }

    // setSurfaceProvider: the preview is active while it has a provider.
    public void C(SurfaceRequestHandler provider) {
        this.provider = provider;
        c = provider != null ? 1 : 0;
        o();
    }

    // Called on the camera thread once a session is open.
    public void requestSurface(CameraHandle camera, Size size) {
        SurfaceRequestHandler target = provider;
        if (target == null || (request != null && request.camera == camera)) {
            return;
        }
        PreviewSurfaceRequest next = new camera.SurfaceRequest(size, camera);
        request = next;
        q.execute(() -> target.onSurfaceRequested(next));
    }

    @Override
    public void onDetached() {
        if (request != null) {
            request.release();
            request = null;
        }
    }
}
