package app.agent;

/**
 * Outcome of the update archive check: ok, or the error code the host receives.
 */
public final class VerificationResult {
    public final String errorCode;
    /**
     * ok and errorCode are set independently by the caller.
     */
    public final boolean ok;

    public VerificationResult(String errorCode, boolean ok) {
        this.errorCode = errorCode;
        this.ok = ok;
    }
}
