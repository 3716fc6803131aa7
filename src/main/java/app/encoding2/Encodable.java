package app.encoding2;

/** A value written as its int code. */
public interface Encodable {
    /**
     * The object itself is not written; only this code is.
     */
    int encodedValue();
}
