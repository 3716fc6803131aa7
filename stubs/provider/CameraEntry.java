// Stand-in for the camera library's lifecycle camera (LifecycleCamera): its use cases run on the
// camera while the owner is started, stop with ON_STOP and are let go with ON_DESTROY.
package provider;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.camera.CameraHandle;
import camera.UseCaseController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CameraEntry implements LifecycleEventObserver {
    public final CameraKey key;
    public final CameraHandle camera;
    private final Set<UseCaseController> useCases = new LinkedHashSet<>();

    public CameraEntry(CameraKey key, CameraHandle camera) {
        this.key = key;
        this.camera = camera;
        key.owner.getLifecycle().addObserver(this);
    }

    public void bind(Collection<UseCaseController> cases) {
        useCases.addAll(cases);
        if (key.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            camera.attach(new ArrayList<>(cases));
        }
    }

    public void unbindAll() {
        if (!useCases.isEmpty()) {
            camera.detach(new ArrayList<>(useCases));
            useCases.clear();
        }
    }

    public void release() {
        unbindAll();
        key.owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START && !useCases.isEmpty()) {
            camera.attach(new ArrayList<>(useCases));
        } else if (event == Lifecycle.Event.ON_STOP) {
            camera.detach(new ArrayList<>(useCases));
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    }
}
