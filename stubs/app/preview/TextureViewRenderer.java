// Stand-in for the camera library's TextureView preview implementation; textureAttached tells whether
// its texture has been handed to the camera.
package app.preview;

import android.view.TextureView;
import android.view.View;

import app.capture.ListenerAdapter;
import app.usecase.PreviewSurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class TextureViewRenderer extends SurfaceRenderer {
    public boolean textureAttached;
    public AtomicReference pendingCompleter;

    public TextureViewRenderer(PreviewHost host, TransformState transformState) {
        super(host, transformState);
    }

    @Override
    protected View createView() {
        return new TextureView(host.getContext());
    }

    @Override
    public void attach(PreviewSurfaceRequest request, ListenerAdapter onSurfaceNotInUse) {
        super.attach(request, onSurfaceNotInUse);
        textureAttached = true;
    }
}
