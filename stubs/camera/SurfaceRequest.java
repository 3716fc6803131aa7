// Stand-in for the camera library's surface request under another name (see app.usecase.PreviewSurfaceRequest).
package camera;

import android.util.Size;

import app.camera.CameraHandle;

public final class SurfaceRequest extends app.usecase.PreviewSurfaceRequest {
    public SurfaceRequest(Size resolution, CameraHandle camera) {
        super(resolution, camera);
    }
}
