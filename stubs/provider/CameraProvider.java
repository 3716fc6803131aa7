// Stand-in for the camera library's lifecycle camera provider (LifecycleCameraProviderImpl): the
// camera library instance cameraX, the cameras bound to lifecycle owners, and the keys this provider bound.
package provider;

import androidx.lifecycle.LifecycleOwner;

import app.camera.CameraHandle;
import app.camera.session.CameraInstance;
import app.util.Threads;
import camera.CameraSelector;
import camera.UseCaseController;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CameraProvider {
    public CameraInstance cameraX;
    public final CameraRepository repository = new CameraRepository();
    public final Set<CameraKey> ownedKeys = new LinkedHashSet<>();
    // Camera operating mode: 0 unspecified, 1 one camera at a time.
    public int mode;

    public static void setMode(CameraProvider provider, int mode) {
        provider.mode = mode;
    }

    // bindToLifecycle: throws IllegalArgumentException when the selector finds no camera.
    public void bind(LifecycleOwner owner, CameraSelector selector, List<UseCaseController> useCases) {
        Threads.checkMainThread();
        CameraHandle camera = selector.select(cameraX.coordinator.getCameras());
        setMode(this, 1);
        CameraKey key = new CameraKey(owner, camera.id);
        CameraEntry entry;
        synchronized (repository.lock) {
            entry = repository.cameras.get(key);
            if (entry == null) {
                entry = new CameraEntry(key, camera);
                repository.cameras.put(key, entry);
            }
            ownedKeys.add(key);
        }
        // Unlike CameraX, a use case already bound to another owner is not refused.
        entry.bind(useCases);
    }
}
