// Stand-in for the camera library's preview surface provider (Preview.SurfaceProvider).
package app.usecase;

public interface SurfaceRequestHandler {
    void onSurfaceRequested(PreviewSurfaceRequest request);
}
