// Stand-in for the barcode detector's client (BarcodeScanner) on ZXing: process() decodes the QR code in an
// input image and gives a completed task with the codes found (an empty list when there is none).
package barcode;

import android.graphics.Point;

import androidx.lifecycle.RoleAdapter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import encoding.BarcodeData;
import tasks.Task;
import tasks.TaskSource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public final class BarcodeScanner implements Detector {
    public final ScannerOptions options;
    private volatile boolean closed;

    public BarcodeScanner(ScannerOptions options) {
        this.options = options;
    }

    public Task process(InputImage image) {
        TaskSource source = new TaskSource();
        try {
            if (closed) {
                throw new IllegalStateException("This detector is already closed!");
            }
            source.setResult(decode(image));
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private List<RoleAdapter> decode(InputImage image) {
        List<RoleAdapter> codes = new ArrayList<>();
        // Only a QR code is looked for, and at most one, unlike ML Kit, which finds all codes of
        // every requested format.
        if ((options.formats & ScannerOptions.FORMAT_QR_CODE) == 0) {
            return codes;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        LuminanceSource luminance = image.luminance();
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(luminance)));
        } catch (ReaderException notFound) {
            // Light codes on a dark ground are read from the inverted image.
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(luminance.invert())));
            } catch (ReaderException none) {
                return codes;
            }
        }
        ResultPoint[] found = result.getResultPoints();
        Point[] points = new Point[found == null ? 0 : found.length];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(Math.round(found[i].getX()), Math.round(found[i].getY()));
        }
        codes.add(new RoleAdapter(11, new BarcodeData(points, result.getText(), ScannerOptions.FORMAT_QR_CODE, 0)));
        return codes;
    }

    @Override
    public void close() {
        closed = true;
    }
}
