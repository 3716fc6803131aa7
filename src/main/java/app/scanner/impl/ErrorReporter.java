package app.scanner.impl;

import core.UnitValue;
import functions.Transform;

public final class ErrorReporter implements Transform {
    
    public final int kind;
    
    public final ScannerView host;

    public final long generation;

    public ErrorReporter(ScannerView scannerView, long j, int i) {
        this.kind = i;
        this.host = scannerView;
        this.generation = j;
    }

    // The spelling BackgroundTask calls.
    public final Object e(Object code) {
        return apply(code);
    }

    /**
     * Kind 0 posts a scanned code to the main thread; other kinds send the value as an error code.
     */
    public final Object apply(Object code) {
        int i = kind;
        String errorCode = (String) code;
        switch (i) {
            case 0:
                errorCode.getClass();
                ScannerView scannerView = host;
                scannerView.handler.post(new CodeEventPoster(scannerView, generation, errorCode));
                break;
            default:
                errorCode.getClass();
                host.sendError(generation, errorCode);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
