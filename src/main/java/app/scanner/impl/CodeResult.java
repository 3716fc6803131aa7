/*
 * A successful gallery result that holds the scanned text; equality and hash depend only on that
 * text, and value must not be null because both call it directly.
 */
package app.scanner.impl;

public final class CodeResult extends GalleryResult {
    public final String value;

    public CodeResult(String value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CodeResult)) {
            return false;
        }
        CodeResult other = (CodeResult) obj;
        return this.value.equals(other.value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return "Code(value=" + this.value + ")";
    }
}
