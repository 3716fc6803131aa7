// Stand-in for the camera library's lifecycle camera provider (LifecycleCameraProviderImpl): the
// camera library instance e, the cameras bound to lifecycle owners, and the keys this provider bound.
package provider;

import androidx.lifecycle.LifecycleOwner;

import app.camera.CameraHandle;
import app.util.Threads;
import camera.UseCaseController;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CameraProvider extends m0.d {
    public final CameraRepository repository = new CameraRepository();
    public final Set<CameraKey> ownedKeys = new LinkedHashSet<>();
    // Camera operating mode: 0 unspecified, 1 one camera at a time.
    public int mode;

    public static void setMode(CameraProvider provider, int mode) {
        provider.mode = mode;
    }

    // bindToLifecycle: throws IllegalArgumentException when the selector finds no camera.
    public void bind(LifecycleOwner owner, s.q_2 selector, List<UseCaseController> useCases) {
        Threads.checkMainThread();
        CameraHandle camera = selector.c(e.a.c());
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
        entry.bind(useCases);
    }
}
