// Stand-in for the camera library's use case base (UseCase): its state (c, 1 = active) and the
// camera it is attached to; a state change is passed on to that camera.
package camera;

import androidx.lifecycle.DeferredAction;

import app.camera.CameraHandle;
import executors.CameraExecutors;

public abstract class UseCaseController {
    public volatile int c;
    public volatile CameraHandle camera;

    // notifyState: tells the camera, from the main thread, that c has changed.
    public void o() {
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
