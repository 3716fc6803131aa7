// Stand-in for the camera library's use case builders (Preview.Builder kind 2, ImageAnalysis.Builder
// kind 1): the options bundle, starting with the use case's target name.
package camera;

import java.util.UUID;

public final class UseCaseBuilder {
    public static final String TARGET_NAME = "camerax.core.target.name";

    public final OptionsBundle options = new OptionsBundle();

    public UseCaseBuilder(int kind) {
        options.insertOption(TARGET_NAME, (kind == 2 ? "Preview-" : "ImageAnalysis-") + UUID.randomUUID());
    }
}
