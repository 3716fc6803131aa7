// Stand-in for the camera library's camera availability callback wrapper
// (CameraManagerCompat.AvailabilityCallbackExecutorWrapper): the wrapped callback.
package availability;

import android.hardware.camera2.CameraManager;

public final class AvailabilityWrapper {
    public final CameraManager.AvailabilityCallback callback;

    public AvailabilityWrapper(CameraManager.AvailabilityCallback callback) {
        this.callback = callback;
    }
}
