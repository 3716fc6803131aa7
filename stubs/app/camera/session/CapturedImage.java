// Stand-in for the camera library's frame (ImageProxy): a YUV_420_888 image in three planes (Y, U,
// V), the Y plane holding the luminance; close() hands the frame back to the camera.
package app.camera.session;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import resources.Resource;

public class CapturedImage implements Resource {
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final long timestamp;
    private final Plane[] planes;
    private final Runnable onClose;
    private final AtomicBoolean closed = new AtomicBoolean();

    public CapturedImage(int width, int height, Plane[] planes, int rotationDegrees, long timestamp, Runnable onClose) {
        this.width = width;
        this.height = height;
        this.planes = planes;
        this.rotationDegrees = rotationDegrees;
        this.timestamp = timestamp;
        this.onClose = onClose;
    }

    // A view of the same frame whose close first closes the frame, then runs onClose.
    public CapturedImage(CapturedImage frame, Runnable onClose) {
        this(frame.width, frame.height, frame.planes, frame.rotationDegrees, frame.timestamp, () -> {
            frame.close();
            onClose.run();
        });
    }

    /**
     * Width and height still answer after close here; an Android Image throws
     * IllegalStateException for them once closed.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public Plane[] getPlanes() {
        if (closed.get()) {
            throw new IllegalStateException("Image is already closed");
        }
        return planes;
    }

    // Only the first close hands the frame back.
    @Override
    public void close() {
        if (closed.compareAndSet(false, true) && onClose != null) {
            onClose.run();
        }
    }

    public static final class Plane {
        private final byte[] data;
        public final int rowStride;
        public final int pixelStride;

        public Plane(byte[] data, int rowStride, int pixelStride) {
            this.data = data;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(data).asReadOnlyBuffer();
        }

        public int getRowStride() {
            return rowStride;
        }
    }
}
