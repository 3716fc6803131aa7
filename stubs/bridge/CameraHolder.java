// Stand-in for the camera library's camera information (Camera2CameraInfo): the camera's characteristics.
package bridge;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;

import camera.CameraInfoWrapper;

public final class CameraHolder {
    public final CameraInfoWrapper characteristics;

    public CameraHolder(CameraInfoWrapper characteristics) {
        this.characteristics = characteristics;
    }

    public Rect getSensorRect() {
        return (Rect) characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    }
}
