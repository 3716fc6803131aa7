// Stand-in for the barcode detector's result record: points, raw text, format bit and value type
// (priority; 0 = not classified).
package encoding;

import android.graphics.Point;

public final class BarcodeData {
    public final Point[] points;
    public final String text;
    public final int format;
    public final int priority;

    public BarcodeData(Point[] points, String text, int format, int priority) {
        this.points = points;
        this.text = text;
        this.format = format;
        this.priority = priority;
    }
}
