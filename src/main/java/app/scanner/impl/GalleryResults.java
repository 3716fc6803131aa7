package app.scanner.impl;

public class GalleryResults {

    /** The request ended without a code or a failure: the picker was dismissed or the scan cancelled. */
    public static final GalleryResult CANCELLED = new GalleryResult() {
        // CANCELLED is a single instance, so callers can compare it by identity. toString only
        // labels it.
        public final String toString() {
            return "Cancelled";
        }
    };
}
