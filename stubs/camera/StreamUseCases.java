// Stand-in for the camera library's option keys: the default stream use case.
package camera;

import android.hardware.camera2.CameraMetadata;

public final class StreamUseCases {
    public static final StreamUseCase DEFAULT = new StreamUseCase(CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_DEFAULT);
}
