// Stand-in for the camera library's image output config (ImageOutputConfig) and its check (validateConfig).
package camera;

public abstract class ImageOutputConfig {
    public static final String TARGET_ASPECT_RATIO = "camerax.core.imageOutput.targetAspectRatio";
    public static final String TARGET_RESOLUTION = "camerax.core.imageOutput.targetResolution";

    public final OptionsBundle options;

    protected ImageOutputConfig(OptionsBundle options) {
        this.options = options;
    }

    // A use case may ask for an aspect ratio or for a resolution, not both.
    public static void validateConfig(ImageOutputConfig config) {
        if (config.options.has(TARGET_ASPECT_RATIO) && config.options.has(TARGET_RESOLUTION)) {
            throw new IllegalArgumentException("A target aspect ratio and a target resolution cannot both be set");
        }
    }
}
