// Stand-in for the camera library's preview surface provider under another name (see app.usecase.SurfaceRequestHandler).
package camera;

import app.usecase.PreviewSurfaceRequest;
import app.usecase.SurfaceRequestHandler;

public interface SurfaceCallback extends SurfaceRequestHandler {
    void onSurfaceRequested(SurfaceRequest request);

    default void onSurfaceRequested(PreviewSurfaceRequest request) {
        onSurfaceRequested((SurfaceRequest) request);
    }
}
