/*
 * Scan-generation callback for ScannerView, chosen by kind: kind 0 posts a StartFailure for its
 * generation onto the view's handler and returns Unit, and any other kind returns whether that
 * generation is still current.
 */
package app.scanner.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GenerationAction implements Function0 {
    
    public final int kind;
    
    public final ScannerView host;

    public final long generation;

    public GenerationAction(ScannerView host, long generation, int kind) {
        this.kind = kind;
        this.host = host;
        this.generation = generation;
    }

    public final Object invoke() {
        switch (kind) {
            case 0:
                ScannerView scannerView = host;
                scannerView.handler.post(new StartFailure(scannerView, generation));
                break;
            default:
                return host.state.isCurrent(generation);
        }
        return Unit.INSTANCE;
    }
}
