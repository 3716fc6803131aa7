// Stand-in for the web-view plug-in's error reply of a failed host call: [error type, message, stack trace].
package app.encoding;

import android.util.Log;
import java.util.ArrayList;

public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static ArrayList wrapError(Throwable error) {
        ArrayList reply = new ArrayList(3);
        reply.add(error.getClass().getSimpleName());
        reply.add(error.getMessage());
        reply.add(Log.getStackTraceString(error));
        return reply;
    }
}
