// Stand-in for the component framework's error for a registrar class that can't be used (InvalidRegistrarException).
package components;

public final class RegistrarException extends RuntimeException {
    public RegistrarException(String message) {
        super(message);
    }

    public RegistrarException(String message, Throwable cause) {
        super(message, cause);
    }
}
