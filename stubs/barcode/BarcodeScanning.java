// Stand-in for the barcode detector's factory (BarcodeScanning.getClient).
package barcode;

public final class BarcodeScanning {
    public static BarcodeScanner getClient(ScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
