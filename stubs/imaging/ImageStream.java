// Stand-in for the barcode detector's client as a closeable (BarcodeScanner.close).
package imaging;

public interface ImageStream {
    void close();
}
