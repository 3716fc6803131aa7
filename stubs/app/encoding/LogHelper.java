// Stand-in for the camera library's logger (Logger): debug and warning lines to the Android log.
package app.encoding;

import android.util.Log;

public class LogHelper {
    public static void debug(String tag, String message) {
        // Logs every line, where the camera Logger first checks the log level.
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
