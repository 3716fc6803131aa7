package app.scanner.impl;

import kotlin.jvm.functions.Function0;

/**
 * Ends a live scan whose frame analysis failed, through the session's failure action, which
 * reports CAMERA_START_FAILED on the main thread for the scan's generation.
 */
public final class ScanCompletion {

    public final Function0 onFailure;

    public ScanCompletion(Function0 onFailure) {
        this.onFailure = onFailure;
    }

    /**
     * onFailure's return value is dropped. Each call invokes it again.
     */
    public final void finish() {
        this.onFailure.invoke();
    }
}
