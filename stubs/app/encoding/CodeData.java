// Stand-in for the barcode detector's second result record: corners, display text, format bit and rotation.
package app.encoding;

import android.graphics.Point;

public final class CodeData {
    public final Point[] cornerPoints;
    public final String displayName;
    public final int format;
    public final int rotation;

    public CodeData(Point[] cornerPoints, String displayName, int format, int rotation) {
        this.cornerPoints = cornerPoints;
        this.displayName = displayName;
        this.format = format;
        this.rotation = rotation;
    }
}
