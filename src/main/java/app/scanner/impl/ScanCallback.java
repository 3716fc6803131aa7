package app.scanner.impl;

import java.util.List;

import kotlin.Unit;
import encoding.BarcodeSource;
import kotlin.jvm.functions.Function1;

/**
 * Gets the codes the detector found in one camera frame and hands the first non-empty one to the
 * session's code action; a frame without a code is passed over and scanning goes on.
 */
public final class ScanCallback implements Function1 {

    public final Function1 onCode;

    public ScanCallback(Function1 onCode) {
        this.onCode = onCode;
    }

    @Override
    public final Object invoke(Object barcodes) {
        // barcodes must be a List; an empty list reports nothing.
        for (Object barcode : (List) barcodes) {
            String text = ((BarcodeSource) barcode).getText();
            // Null and empty texts are skipped. Only the first usable code of a frame reaches
            // onCode.
            if (text != null && text.length() != 0) {
                this.onCode.invoke(text);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
