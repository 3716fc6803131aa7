// Stand-in for the barcode detector's model check: the bundled ("thick") detector is in use when its
// decoder (ZXing here) is on the class path.
package platform;

public final class Features {
    public static boolean useThick() {
        try {
            Class.forName("com.google.zxing.qrcode.QRCodeReader");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
