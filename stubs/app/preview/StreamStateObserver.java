// Stand-in for the camera library's preview stream state observer: the preview streams while the
// camera is open and its renderer has a surface request, and is idle otherwise.
package app.preview;

import androidx.core.util.Consumer;

import app.camera.CameraHandle;
import camera.CameraInfo;

import java.util.concurrent.atomic.AtomicReference;

public final class StreamStateObserver implements Consumer<Integer> {
    public final CameraInfo cameraInfo;
    public final AtomicReference<String> streamState;
    public final SurfaceRenderer renderer;

    public StreamStateObserver(CameraInfo cameraInfo, AtomicReference<String> streamState, SurfaceRenderer renderer) {
        this.cameraInfo = cameraInfo;
        this.streamState = streamState;
        this.renderer = renderer;
    }

    @Override
    public void accept(Integer cameraState) {
        // Streams at once, where the library waits for a first frame.
        streamState.set(cameraState == CameraHandle.OPENED && renderer.request != null ? "STREAMING" : "IDLE");
    }
}
