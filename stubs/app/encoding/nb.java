// Stand-in for the tracing library's section-label helper under another name.
package app.encoding;

public final class nb extends TraceLabels {
    public static String d(String label) {
        return sanitize(label);
    }
}
