// Stand-in for a Kotlin string template helper: a message followed by a number.
package session;

public final class Messages {
    public static String withNumber(String message, int number) {
        return message + number;
    }
}
