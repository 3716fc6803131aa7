// Stand-in for the Kotlin standard library's require failure (renamed here).
package app.contract;

public final class ContractErrors {
    // Throws; the message is the error code that the host is answered with.
    public static void report(String code) {
        throw new IllegalArgumentException(code);
    }
}
