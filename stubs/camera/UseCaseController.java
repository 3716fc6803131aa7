// Stand-in for the camera library's use case base (UseCase): its state (1 = active) and the
// camera it is attached to; a state change is passed on to that camera.
package camera;

import androidx.lifecycle.DeferredAction;

import app.camera.CameraHandle;
import executors.CameraExecutors;

public abstract class UseCaseController {
    public volatile int state;
    public volatile CameraHandle camera;

    // Tells the camera, from the main thread, that state has changed.
    public void notifyState() {
        CameraExecutors.mainThreadExecutor().execute(new DeferredAction(24, this));
    }

    public void notifyStateChanged() {
        CameraHandle attached = camera;
        if (attached != null) {
            attached.executor.execute(() -> {
                if (attached.session != null) {
                    attached.session.updateRepeating();
                }
            });
        }
    }

    // Called on the camera thread when the camera lets go of this use case.
    public abstract void onDetached();
}
