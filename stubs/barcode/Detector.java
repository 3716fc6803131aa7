// Stand-in for the barcode detector's client as a closeable detector (Detector.close).
package barcode;

public interface Detector {
    void close();
}
