// Stand-in for the camera library's image pipeline reader: keeps the latest image read and counts them.
package app.camera.session;

import app.camera.ImageReaderProxy;

public final class ImagePipeline {
    public final Object lock = new Object();
    public int count;
    private CapturedImage latest;
    private boolean closed;

    // The image before is closed; after close() every image is closed at once.
    public void onImageAvailable(ImageReaderProxy reader) {
        CapturedImage image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        CapturedImage previous;
        synchronized (lock) {
            if (closed) {
                previous = image;
            } else {
                previous = latest;
                latest = image;
            }
        }
        if (previous != null) {
            previous.close();
        }
    }

    public void close() {
        CapturedImage last;
        synchronized (lock) {
            closed = true;
            last = latest;
            latest = null;
        }
        if (last != null) {
            last.close();
        }
    }
}
