// Stand-in for the camera library's surface release callback: frees the surface and its texture.
package surfaces;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.core.util.Consumer;

public final class SurfaceReleaseCallback implements Consumer<Integer> {
    public final int kind;
    public final Surface surface;
    public final SurfaceTexture texture;

    public SurfaceReleaseCallback(int kind, Surface surface, SurfaceTexture texture) {
        this.kind = kind;
        this.surface = surface;
        this.texture = texture;
    }

    @Override
    public void accept(Integer result) {
        surface.release();
        texture.release();
    }
}
