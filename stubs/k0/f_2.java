// Stand-in for the camera library's use case builders (Preview.Builder kind 2, ImageAnalysis.Builder
// kind 1): the options bundle b, starting with the use case's target name.
package k0;

import java.util.UUID;

import y.k1_2;

public final class f_2 {
    public static final String TARGET_NAME = "camerax.core.target.name";

    public final k1_2 b = new k1_2();

    public f_2(int kind) {
        b.p(TARGET_NAME, (kind == 2 ? "Preview-" : "ImageAnalysis-") + UUID.randomUUID());
    }
}
