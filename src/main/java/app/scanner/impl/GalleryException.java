/*
 * Checked exception that carries the GalleryError explaining a failed gallery operation.
 */
package app.scanner.impl;

public final class GalleryException extends Exception {

    public final GalleryError reason;

    public GalleryException(GalleryError reason) {
        this.reason = reason;
    }
}
