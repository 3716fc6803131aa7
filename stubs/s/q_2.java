// Stand-in for the camera library's camera selector (CameraSelector): c is the default selector, which
// takes the first camera available (this device's cameras report no lens direction).
package s;

import app.camera.CameraHandle;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class q_2 {
    public static final q_2 c = new q_2();

    // select: throws IllegalArgumentException when no camera is available.
    public CameraHandle c(LinkedHashSet cameras) {
        Iterator it = cameras.iterator();
        if (!it.hasNext()) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        return (CameraHandle) it.next();
    }
}
