// Stand-in for the Kotlin standard library's check failure (renamed here).
package app.checks;

public final class CheckFailure {
    // Throws; never logs.
    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
