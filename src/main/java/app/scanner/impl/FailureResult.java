/*
 * A failed gallery result carrying a GalleryError; two instances are equal when their reasons are
 * the same reference, and hashCode uses the reason, so reason must not be null.
 */
package app.scanner.impl;

public final class FailureResult extends GalleryResult {
    public final GalleryError reason;

    public FailureResult(GalleryError reason) {
        this.reason = reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailureResult)) {
            return false;
        }
        FailureResult failureResult = (FailureResult) obj;
        return this.reason == failureResult.reason;
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return "Failure(reason=" + this.reason + ")";
    }
}
