// Stand-in for the camera library's preview view (PreviewView): a frame layout whose surface provider
// (a Wrapper) picks a renderer for each surface request the camera makes.
package app.preview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.core.Wrapper;
import app.usecase.PreviewSurfaceRequest;
import app.usecase.SurfaceRequestHandler;
import camera.CameraInfo;

import java.util.concurrent.atomic.AtomicReference;

public class PreviewHost extends FrameLayout {
    public CameraInfo cameraInfo;
    public final SensorRegion sensorRegion = new SensorRegion();
    public SurfaceRenderer renderer;
    public RenderModeSetting renderMode = RenderModeSetting.PERFORMANCE;
    public final TransformState transformState = new TransformState();
    public final AtomicReference<String> streamState = new AtomicReference<>("IDLE");
    public final AtomicReference<StreamStateObserver> activeObserver = new AtomicReference<>();
    public final View overlay;
    private final SurfaceRequestHandler surfaceProvider = new Wrapper(30, this);

    public PreviewHost(Context context) {
        super(context);
        overlay = new View(context);
    }

    public void setImplementationMode(RenderModeSetting mode) {
        renderMode = mode;
    }

    public SurfaceRequestHandler getSurfaceProvider() {
        return surfaceProvider;
    }

    // The compatible mode always draws through a TextureView.
    public static boolean needsTextureView(PreviewSurfaceRequest request, RenderModeSetting mode) {
        return mode == RenderModeSetting.COMPATIBLE;
    }
}
