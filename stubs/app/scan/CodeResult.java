// Stand-in for the barcode detector's found code under the second set of spellings (see
// encoding.BarcodeSource): display text, bounds, corners, format and rotation.
package app.scan;

import android.graphics.Point;
import android.graphics.Rect;

import encoding.BarcodeSource;

public interface CodeResult extends BarcodeSource {
    String getDisplayName();

    Rect computeBounds();

    Point[] getCornerPoints();

    int getRotation();

    default String getText() {
        return getDisplayName();
    }

    default Rect getBoundingRect() {
        return computeBounds();
    }

    default Point[] getPoints() {
        return getCornerPoints();
    }

    default int getPriority() {
        return getRotation();
    }
}
