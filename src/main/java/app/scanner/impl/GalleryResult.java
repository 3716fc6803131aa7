package app.scanner.impl;

/**
 * The outcome of a gallery scan: a CodeResult, a FailureResult or GalleryResults.CANCELLED.
 */
public abstract class GalleryResult {
}
