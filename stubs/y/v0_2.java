// Stand-in for the camera library's image analysis config (ImageAnalysisConfig); P is the
// backpressure option (0 = keep only the latest frame).
package y;

public final class v0_2 extends y0_2 {
    public static final String P = "camerax.core.imageAnalysis.backpressureStrategy";

    public v0_2(k1_2 options) {
        super(options);
    }
}
