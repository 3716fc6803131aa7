/*
 * Runs on the view's handler to send one scanned code as a type/value event and then stop
 * scanning. It sends only while a listener is attached, the generation is current, nothing has
 * been sent for it yet and the code is non-empty; otherwise the code is dropped.
 */
package app.scanner.impl;

import channels.EventSink;
import kotlin.collections.MapsKt;
import kotlin.Pair;

public final class CodeEventPoster implements Runnable {
    
    public final ScannerView host;

    public final long generation;

    public final String code;

    public CodeEventPoster(ScannerView host, long generation, String code) {
        this.host = host;
        this.generation = generation;
        this.code = code;
    }

    public final void run() {
        ScannerView scannerView = this.host;
        if (scannerView.eventSink != null) {
            ScanState scanState = scannerView.state;
            if (scanState.isCurrent(this.generation) && !scanState.resultSent && this.code.length() != 0) {
                // Set before sending, so a second code for this generation is dropped.
                scanState.resultSent = true;
                EventSink eventSink = scannerView.eventSink;
                if (eventSink != null) {
                    eventSink.success(MapsKt.mapOf(
                            new Pair("type", "code"),
                            new Pair("value", this.code)));
                }
                scannerView.stopScanning();
            }
        }
    }
}
