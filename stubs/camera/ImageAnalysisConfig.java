// Stand-in for the camera library's image analysis config (ImageAnalysisConfig);
// OPTION_BACKPRESSURE_STRATEGY is the backpressure option (0 = keep only the latest frame).
package camera;

public final class ImageAnalysisConfig extends ImageOutputConfig {
    public static final String OPTION_BACKPRESSURE_STRATEGY = "camerax.core.imageAnalysis.backpressureStrategy";

    public ImageAnalysisConfig(OptionsBundle options) {
        super(options);
    }
}
