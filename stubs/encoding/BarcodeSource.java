// Stand-in for the barcode detector's found code (BarcodeSource): text is the raw value, points the
// corners found, format the format bit (256 = QR code).
package encoding;

import android.graphics.Point;
import android.graphics.Rect;

public interface BarcodeSource {
    Rect getBoundingRect();

    String getText();

    int getFormat();

    int getPriority();

    Point[] getPoints();
}
