// Stand-in for the barcode detector's client as a closeable (BarcodeScanner.close).
package barcode;

public interface Detector {
    void close();
}
