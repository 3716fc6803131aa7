// Stand-in for the barcode detector's options (BarcodeScannerOptions): the formats to find, as
// format bits (256 = QR code).
package barcode;

public class ScannerOptions {
    public static final int FORMAT_QR_CODE = 256;

    public final int formats;

    public ScannerOptions(int formats) {
        this.formats = formats;
    }
}
