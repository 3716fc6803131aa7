// Stand-in for the barcode detector's factory (BarcodeScanning.getClient).
package app.encoding;

import e4.b_2;
import i4.c_2;

public final class BarcodeScanning {
    public static c_2 getClient(b_2 options) {
        return new c_2(options);
    }
}
