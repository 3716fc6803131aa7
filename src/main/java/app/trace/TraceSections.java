package app.trace;

import android.os.Trace;

import app.encoding.TraceLabels;

/**
 * 跟踪段；关闭跟踪段。
 *
 */
public abstract class TraceSections implements AutoCloseable {

    /**
     * 截断过长的跟踪段名称：保留前 124 个字符并追加省略号。
     */
    public static String truncateForTrace(String sectionName) {
        // Names shorter than 124 characters pass unchanged; longer ones keep 124 characters plus
        // "...", giving 127 in all, e.g. a 200-character name becomes 127.
        return sectionName.length() < 127 - 3 ? sectionName : sectionName.substring(0, 127 - 3).concat("...");
    }

    public static void beginTrace(String sectionName) {
        Trace.beginSection(TraceLabels.sanitize(truncateForTrace(sectionName)));
    }
}
