package app.scanner.impl;

/**
 * The outcome of a gallery scan: a CodeResult, a FailureResult or CameraResults.CANCELLED.
 */
public abstract class CameraResult {
}
