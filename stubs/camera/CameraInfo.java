// Stand-in for the camera library's camera information (Camera2CameraInfo): the camera's characteristics.
package camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;

public final class CameraInfo {
    public final CameraInfoWrapper characteristics;

    public CameraInfo(CameraInfoWrapper characteristics) {
        this.characteristics = characteristics;
    }

    public Rect getSensorRect() {
        return (Rect) characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    }
}
