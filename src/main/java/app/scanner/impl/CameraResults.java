package app.scanner.impl;

public class CameraResults {

    /** The request ended without a code or a failure: the picker was dismissed or the scan cancelled. */
    public static final CameraResult CANCELLED = new CameraResult() {
        public final String toString() {
            return "Cancelled";
        }
    };
}
