// Stand-in for the tracing library's TraceCompat class, whose static state the emoji loader touches.
package tracing;

public final class TraceHelper {
    public static int state;
}
