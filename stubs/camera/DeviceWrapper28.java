// Stand-in for the camera library's camera-device compat from API 28 (no handler parameters).
package camera;

import android.hardware.camera2.CameraDevice;

public final class DeviceWrapper28 extends DeviceWrapper {
    public DeviceWrapper28(CameraDevice device, DeviceHandler params) {
        super(device, params);
    }
}
