// Stand-in for the barcode detector's options as its log records them (see e4.b_2).
package encoding;

public final class ScanOptions extends e4.b_2 {
    public ScanOptions(int formats) {
        super(formats);
    }
}
