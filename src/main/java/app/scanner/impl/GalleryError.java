/*
 * Reasons a gallery pick can fail, each paired with the string code reported for it.
 */
package app.scanner.impl;

public enum GalleryError {

    UNAVAILABLE("GALLERY_UNAVAILABLE"),

    BUSY("GALLERY_BUSY"),

    IMAGE_UNREADABLE("GALLERY_IMAGE_UNREADABLE"),

    IMAGE_TOO_LARGE("GALLERY_IMAGE_TOO_LARGE"),

    SCAN_FAILED("GALLERY_SCAN_FAILED");

    public final String code;

    private GalleryError(String code) {
        this.code = code;
    }
}
