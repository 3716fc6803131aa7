// Stand-in for the camera library's image read from an image reader (see CapturedImage).
package app.camera.session;

public final class Image extends CapturedImage {
    public Image(int width, int height, Plane[] planes, int rotationDegrees, long timestamp, Runnable onClose) {
        super(width, height, planes, rotationDegrees, timestamp, onClose);
    }
}
