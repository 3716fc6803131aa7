// Stand-in for the camera library's preview implementation modes under their own name (see app.preview.RenderModeSetting).
package preview;

import app.preview.RenderModeSetting;

public final class ImplementationMode {
    public static final RenderModeSetting PERFORMANCE = RenderModeSetting.PERFORMANCE;
    public static final RenderModeSetting COMPATIBLE = RenderModeSetting.COMPATIBLE;
}
