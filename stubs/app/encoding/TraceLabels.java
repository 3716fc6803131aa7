// Stand-in for the tracing library's section-label helper: a label cut to the 127 characters a trace section takes.
package app.encoding;

import app.trace.TraceSections;

public class TraceLabels {
    public static String sanitize(String label) {
        return TraceSections.truncateForTrace(label);
    }
}
