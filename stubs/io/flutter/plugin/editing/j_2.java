// Stand-in for two merged engine/camera helpers: the corner inspector of TextInputPlugin's
// setEditableSizeAndTransform (widens min/max x/y bounds by transformed points) and an image reader
// wrapper (the camera library's ImageReader proxy).
package io.flutter.plugin.editing;

import android.media.ImageReader;

public final class j_2 {
    public final boolean affine;
    public final double[] matrix;
    public final double[] bounds;
    public final ImageReader reader;

    // matrix is 4x4 column-major; bounds are min x, max x, min y, max y.
    public j_2(boolean affine, double[] matrix, double[] bounds) {
        this.affine = affine;
        this.matrix = matrix;
        this.bounds = bounds;
        this.reader = null;
    }

    public j_2(ImageReader reader) {
        this.affine = false;
        this.matrix = null;
        this.bounds = null;
        this.reader = reader;
    }

    public void i(double x, double y) {
        double[] m = matrix;
        double w = affine ? 1.0d : m[3] * x + m[7] * y + m[15];
        double px = (m[0] * x + m[4] * y + m[12]) / w;
        double py = (m[1] * x + m[5] * y + m[13]) / w;
        bounds[0] = Math.min(bounds[0], px);
        bounds[1] = Math.max(bounds[1], px);
        bounds[2] = Math.min(bounds[2], py);
        bounds[3] = Math.max(bounds[3], py);
    }
}
