// Stand-in for two preview listeners of the camera library under one name: with (preview's provider,
// camera, request) it takes the request's transformation; with (preview's provider, stream observer,
// camera) it runs when the surface is no longer in use and drops that observer.
package app.capture;

import android.graphics.Rect;

import app.camera.CameraHandle;
import app.core.Wrapper;
import app.preview.PreviewHost;
import app.preview.StreamStateObserver;
import app.usecase.PreviewSurfaceRequest;

public final class ListenerAdapter implements Runnable {
    public final Wrapper provider;
    public final Object first;
    public final Object second;

    public ListenerAdapter(Wrapper provider, Object first, Object second) {
        this.provider = provider;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        PreviewHost host = (PreviewHost) provider.value;
        if (first instanceof CameraHandle) {
            PreviewSurfaceRequest request = (PreviewSurfaceRequest) second;
            host.transformState.cropRect = new Rect(0, 0, request.resolution.getWidth(), request.resolution.getHeight());
            host.requestLayout();
            return;
        }
        StreamStateObserver observer = (StreamStateObserver) first;
        if (host.activeObserver.compareAndSet(observer, null)) {
            observer.streamState.set("IDLE");
        }
        ((CameraHandle) second).removeObserver(observer);
    }
}
