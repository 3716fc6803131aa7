// Stand-in for the camera library's frame as the camera makes it (see app.camera.session.CapturedImage).
package camera;

import app.camera.session.CapturedImage;

public final class ImageFrame extends CapturedImage {
    public ImageFrame(int width, int height, Plane[] planes, int rotationDegrees, long timestamp, Runnable onClose) {
        super(width, height, planes, rotationDegrees, timestamp, onClose);
    }
}
