// Stand-in for the camera library's preview sensor region: the camera sensor's active area.
package app.preview;

import android.graphics.Rect;

public final class SensorRegion {
    public Rect rect;
}
