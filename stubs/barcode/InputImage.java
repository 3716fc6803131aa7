// Stand-in for the barcode detector's input image (InputImage): a bitmap, or a camera frame whose
// luminance (Y plane) is copied when the input is made.
package barcode;

import android.graphics.Bitmap;
import android.util.Log;

import app.camera.session.CapturedImage;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.nio.ByteBuffer;

public final class InputImage {
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final int rotationDegrees;
    private final byte[] luminance;
    private final int rowStride;

    // fromBitmap with rotation 0
    public InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotationDegrees = 0;
        this.luminance = null;
        this.rowStride = 0;
    }

    // fromMediaImage: a frame of the camera library (YUV_420_888).
    public InputImage(CapturedImage frame, int rotationDegrees) {
        CapturedImage.Plane y = frame.getPlanes()[0];
        ByteBuffer buffer = y.getBuffer();
        this.bitmap = null;
        this.width = frame.getWidth();
        this.height = frame.getHeight();
        this.rotationDegrees = rotationDegrees;
        this.luminance = new byte[buffer.remaining()];
        buffer.get(luminance);
        this.rowStride = y.getRowStride();
    }

    // The input image's entry in the detector's log: source, kind, time and size.
    public static void log(int source, int kind, long elapsedMs, int height, int width, int bytes, int rotation) {
        Log.d("InputImage", "source=" + source + " kind=" + kind + " at=" + elapsedMs + "ms " + width + "x" + height + " bytes=" + bytes + " rotation=" + rotation);
    }

    public LuminanceSource luminance() {
        if (bitmap == null) {
            // Rotation is not applied to the pixels read here, though ML Kit uses rotationDegrees
            // when detecting.
            return new PlanarYUVLuminanceSource(luminance, rowStride, height, 0, 0, width, height, false);
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new RGBLuminanceSource(width, height, pixels);
    }
}
