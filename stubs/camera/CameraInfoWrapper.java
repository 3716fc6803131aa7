// Stand-in for the camera library's camera characteristics (CameraCharacteristicsCompat): the values
// the camera reports, by key; a key it does not report gives null.
package camera;

import android.hardware.camera2.CameraCharacteristics;

import java.util.Map;

public final class CameraInfoWrapper {
    private final Map<CameraCharacteristics.Key, Object> values;

    public CameraInfoWrapper(Map<CameraCharacteristics.Key, Object> values) {
        this.values = values;
    }

    public Object get(CameraCharacteristics.Key key) {
        return values.get(key);
    }
}
