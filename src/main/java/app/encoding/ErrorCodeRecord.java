package app.encoding;

/** An error code entry of a log event. */
public final class ErrorCodeRecord {
    /**
     * A plain int, so it reads 0 until assigned.
     */
    public int errorCode;
}
