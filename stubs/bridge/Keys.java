// Stand-in for the camera library's option keys: the default stream use case.
package bridge;

import android.hardware.camera2.CameraMetadata;

import config.Option;

public final class Keys {
    public static final Option option = new Option(CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_DEFAULT);
}
