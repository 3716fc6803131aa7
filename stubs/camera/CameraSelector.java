// Stand-in for the camera library's camera selector (CameraSelector): DEFAULT is the default selector, which
// takes the first camera available (this device's cameras report no lens direction).
package camera;

import app.camera.CameraHandle;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class CameraSelector {
    public static final CameraSelector DEFAULT = new CameraSelector();

    // Throws IllegalArgumentException when no camera is available.
    public CameraHandle select(LinkedHashSet cameras) {
        Iterator it = cameras.iterator();
        if (!it.hasNext()) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        return (CameraHandle) it.next();
    }
}
