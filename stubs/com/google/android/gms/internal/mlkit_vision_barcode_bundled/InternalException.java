// Stand-in for the barcode detector's internal failure.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class InternalException extends Exception {
    public InternalException(String message) {
        super(message);
    }
}
