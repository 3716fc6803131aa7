// Stand-in for the camera library's camera repository (CameraRepository): the cameras of this
// device. There is one camera while the system property camera.frames.image names its frame image,
// none without it.
package app.camera;

import app.concurrent.ResultFuture;
import futures.Completer;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CameraCoordinator {
    public static final String FRAME_IMAGE_PROPERTY = "camera.frames.image";

    public final Object lock = new Object();
    // Image path -> camera.
    public final Map<String, CameraHandle> cameras = new LinkedHashMap<>();
    public final Set<CameraHandle> closing = new LinkedHashSet<>();
    public ResultFuture deinitFuture;
    public Completer initBuilder;

    // The cameras available now.
    public LinkedHashSet<CameraHandle> getCameras() {
        LinkedHashSet<CameraHandle> available = new LinkedHashSet<>();
        String imagePath = System.getProperty(FRAME_IMAGE_PROPERTY);
        if (imagePath == null) {
            return available;
        }
        synchronized (lock) {
            CameraHandle camera = cameras.get(imagePath);
            if (camera == null) {
                // Ids here count from "0" per path; the library's come from its camera factory.
                camera = new CameraHandle(String.valueOf(cameras.size()), imagePath);
                cameras.put(imagePath, camera);
            }
            available.add(camera);
        }
        return available;
    }
}
