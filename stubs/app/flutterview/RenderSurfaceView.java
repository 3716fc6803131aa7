// Stand-in for the UI engine's view that shows the rendered UI (FlutterView); the mouse cursor
// plug-in sets its pointer icon.
package app.flutterview;

import android.content.Context;
import android.widget.FrameLayout;

public class RenderSurfaceView extends FrameLayout {
    public RenderSurfaceView(Context context) {
        super(context);
    }
}
