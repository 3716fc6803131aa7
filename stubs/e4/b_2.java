// Stand-in for the barcode detector's options (BarcodeScannerOptions): the formats to find, as
// format bits (256 = QR code).
package e4;

public class b_2 {
    public static final int FORMAT_QR_CODE = 256;

    public final int formats;

    public b_2(int formats) {
        this.formats = formats;
    }
}
