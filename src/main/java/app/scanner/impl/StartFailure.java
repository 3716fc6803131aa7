/*
 * Posted runnable that ends its generation's scan with CAMERA_START_FAILED through sendError,
 * which ignores stale generations.
 */
package app.scanner.impl;

public final class StartFailure implements Runnable {
    public final ScannerView host;

    public final long generation;

    public StartFailure(ScannerView host, long generation) {
        this.host = host;
        this.generation = generation;
    }

    public final void run() {
        this.host.sendError(this.generation, "CAMERA_START_FAILED");
    }
}
