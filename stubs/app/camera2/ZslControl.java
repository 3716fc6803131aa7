// Stand-in for the camera library's zero-shutter-lag control: keeps the last few images for a capture.
package app.camera2;

import app.camera.session.CapturedImage;

import java.util.ArrayDeque;

public final class ZslControl {
    public final RingBuffer processor = new RingBuffer(3);

    public static final class RingBuffer {
        private final ArrayDeque<CapturedImage> images = new ArrayDeque<>();
        private final int capacity;

        public RingBuffer(int capacity) {
            this.capacity = capacity;
        }

        // When full, the oldest image is closed to make room.
        public void submit(CapturedImage image) {
            CapturedImage dropped = null;
            synchronized (images) {
                if (images.size() == capacity) {
                    dropped = images.poll();
                }
                images.add(image);
            }
            if (dropped != null) {
                dropped.close();
            }
        }
    }
}
