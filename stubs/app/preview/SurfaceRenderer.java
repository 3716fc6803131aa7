// Stand-in for the camera library's preview implementation (PreviewViewImplementation): puts its view
// into the preview and gives the camera a surface; when the camera lets go of the surface it is freed
// and the not-in-use listener runs.
package app.preview;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import app.capture.ListenerAdapter;
import app.usecase.PreviewSurfaceRequest;
import executors.CameraExecutors;

public abstract class SurfaceRenderer {
    public final PreviewHost host;
    public final TransformState transformState;
    public PreviewSurfaceRequest request;
    private View view;

    protected SurfaceRenderer(PreviewHost host, TransformState transformState) {
        this.host = host;
        this.transformState = transformState;
    }

    protected abstract View createView();

    public void attach(PreviewSurfaceRequest request, ListenerAdapter onSurfaceNotInUse) {
        this.request = request;
        if (view == null) {
            view = createView();
            host.addView(view, 0);
        }
        // The camera draws to its own texture, not the view's surface as in the library.
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
        Surface surface = new Surface(texture);
        request.provideSurface(surface, CameraExecutors.mainThreadExecutor(), result -> {
            surface.release();
            texture.release();
            if (this.request == request) {
                this.request = null;
            }
            onSurfaceNotInUse.run();
        });
    }
}
