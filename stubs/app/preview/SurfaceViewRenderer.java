// Stand-in for the camera library's SurfaceView preview implementation.
package app.preview;

import android.view.SurfaceView;
import android.view.View;

public final class SurfaceViewRenderer extends SurfaceRenderer {
    public SurfaceViewRenderer(PreviewHost host, TransformState transformState) {
        super(host, transformState);
    }

    @Override
    protected View createView() {
        return new SurfaceView(host.getContext());
    }
}
