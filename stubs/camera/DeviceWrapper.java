// Stand-in for the camera library's camera-device compat (CameraDeviceCompat base implementation).
package camera;

import android.hardware.camera2.CameraDevice;

public class DeviceWrapper {
    public final CameraDevice device;
    public final DeviceHandler params;

    public DeviceWrapper(CameraDevice device, DeviceHandler params) {
        this.device = device;
        this.params = params;
    }
}
