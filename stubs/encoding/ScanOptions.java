// Stand-in for the barcode detector's options as its log records them (see barcode.ScannerOptions).
package encoding;

public final class ScanOptions extends barcode.ScannerOptions {
    public ScanOptions(int formats) {
        super(formats);
    }
}
