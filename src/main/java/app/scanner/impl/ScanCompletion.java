package app.scanner.impl;

import functions.Producer;

/**
 * Ends a live scan whose frame analysis failed, through the session's failure action, which
 * reports CAMERA_START_FAILED on the main thread for the scan's generation.
 */
public final class ScanCompletion {

    public final Producer onFailure;

    public ScanCompletion(Producer onFailure) {
        this.onFailure = onFailure;
    }

    public final void finish() {
        this.onFailure.produce();
    }
}
