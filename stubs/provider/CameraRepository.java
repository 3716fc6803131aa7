// Stand-in for the camera library's lifecycle camera repository (LifecycleCameraRepository).
package provider;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CameraRepository {
    public final Object lock = new Object();
    public final Map<CameraKey, CameraEntry> cameras = new ConcurrentHashMap<>();

    // Unbinds the use cases of the cameras with these keys, or of every camera when keys is null.
    public void unbindAll(Set keys) {
        synchronized (lock) {
            for (Map.Entry<CameraKey, CameraEntry> camera : cameras.entrySet()) {
                if (keys == null || keys.contains(camera.getKey())) {
                    camera.getValue().unbindAll();
                }
            }
        }
    }

    public void unregister(CameraEntry entry) {
        synchronized (lock) {
            cameras.remove(entry.key);
        }
        entry.release();
    }
}
