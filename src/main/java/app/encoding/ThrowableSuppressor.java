package app.encoding;

/** Attaches a failure to the error that was being handled when it happened. */
public final class ThrowableSuppressor {
    public static void suppress(Throwable error, Throwable suppressed) {
        // addSuppressed throws if suppressed is null or is error itself.
        error.addSuppressed(suppressed);
    }
}
