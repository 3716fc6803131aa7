// Stand-in for the camera library's image reader listener (OnImageAvailableListener).
package app.camera;

public interface ImageListener {
    void onImageAvailable(ImageReaderProxy reader);
}
