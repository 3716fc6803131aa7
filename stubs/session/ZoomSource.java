// Stand-in for the camera library's zoom implementation (ZoomImpl.ZoomImpl interface).
package session;

import android.hardware.camera2.TotalCaptureResult;

import options.OptionsBuilder;

public interface ZoomSource {
    float getMaxDigitalZoom();

    float getMinZoom();

    void onCaptureResult(TotalCaptureResult result);

    void setListener(OptionsBuilder options);
}
