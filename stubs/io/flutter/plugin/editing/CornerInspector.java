// Stand-in for the UI engine's corner inspector of TextInputPlugin's setEditableSizeAndTransform
// (widens min/max x/y bounds by transformed points).
package io.flutter.plugin.editing;

public final class CornerInspector {
    public final boolean affine;
    public final double[] matrix;
    public final double[] bounds;

    // matrix is 4x4 column-major; bounds are min x, max x, min y, max y.
    public CornerInspector(boolean affine, double[] matrix, double[] bounds) {
        this.affine = affine;
        this.matrix = matrix;
        this.bounds = bounds;
    }

    public void inspect(double x, double y) {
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
