// Stand-in for the camera library's image analyzer (ImageAnalysis.Analyzer): gets each camera frame.
package camera;

import app.camera.session.CapturedImage;

public interface FrameListener {
    void processImage(CapturedImage image);
}
