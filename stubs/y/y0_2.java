// Stand-in for the camera library's image output config (ImageOutputConfig) and its check (validateConfig).
package y;

public abstract class y0_2 {
    public static final String TARGET_ASPECT_RATIO = "camerax.core.imageOutput.targetAspectRatio";
    public static final String TARGET_RESOLUTION = "camerax.core.imageOutput.targetResolution";

    public final k1_2 options;

    protected y0_2(k1_2 options) {
        this.options = options;
    }

    // A use case may ask for an aspect ratio or for a resolution, not both.
    public static void C(y0_2 config) {
        if (config.options.has(TARGET_ASPECT_RATIO) && config.options.has(TARGET_RESOLUTION)) {
            throw new IllegalArgumentException("A target aspect ratio and a target resolution cannot both be set");
        }
    }
}
