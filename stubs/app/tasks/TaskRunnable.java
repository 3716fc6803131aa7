// Stand-in for the camera library's small tasks, one per kind: 13 fetches camera availability for a
// completer, 16 hands a surface request to the preview's provider, 19 ends the library's shutdown,
// 26 takes a released camera off the repository's closing list.
package app.tasks;

import app.camera.CameraCoordinator;
import app.camera.CameraHandle;
import app.camera.session.CameraInstance;
import app.camera2.CameraAvailabilityMonitor;
import app.core.Wrapper;
import app.usecase.PreviewSurfaceRequest;
import futures.Completer;

import java.util.concurrent.ExecutorService;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                ((Completer) second).set(((CameraAvailabilityMonitor) first).isAvailable());
                return;
            case 16:
                ((Wrapper) first).onSurfaceRequested((PreviewSurfaceRequest) second);
                return;
            case 19:
                ((ExecutorService) ((CameraInstance) first).executor).shutdown();
                ((Completer) second).set(null);
                return;
            default:
                CameraCoordinator coordinator = (CameraCoordinator) first;
                synchronized (coordinator.lock) {
                    coordinator.closing.remove((CameraHandle) second);
                    // The last camera released completes the repository's deinit.
                    if (coordinator.closing.isEmpty() && coordinator.initBuilder != null) {
                        coordinator.initBuilder.set(null);
                        coordinator.initBuilder = null;
                        coordinator.deinitFuture = null;
                    }
                }
        }
    }
}
