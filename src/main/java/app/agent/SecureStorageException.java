package app.agent;

/**
 * The encrypted session could not be read, written or trusted; the host sees SECURE_STORAGE_UNAVAILABLE.
 */
public final class SecureStorageException extends Exception {
}
