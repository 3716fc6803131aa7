/*
 * Reports scan outcomes for one generation, chosen by kind. Kind 0 posts the found code to the
 * view's handler as a CodeEventPoster; any other kind treats the string as an error code and calls
 * sendError directly. Both throw on a null string through getClass().
 */
package app.scanner.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScanReporter implements Function1 {
    
    public final int kind;
    
    public final ScannerView host;

    public final long generation;

    public ScanReporter(ScannerView host, long generation, int kind) {
        this.kind = kind;
        this.host = host;
        this.generation = generation;
    }

    public final Object invoke(Object code) {
        String value = (String) code;
        switch (kind) {
            case 0:
                value.getClass();
                ScannerView scannerView = host;
                scannerView.handler.post(new CodeEventPoster(scannerView, generation, value));
                break;
            default:
                value.getClass();
                host.sendError(generation, value);
                break;
        }
        return Unit.INSTANCE;
    }
}
