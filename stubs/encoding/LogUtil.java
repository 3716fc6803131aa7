// Stand-in for the transport runtime's logging helper (formatted debug lines under "TransportRuntime.<tag>").
package encoding;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String format, Object arg) {
        Log.d("TransportRuntime." + tag, String.format(format, arg));
    }
}
