// Stand-in for the barcode detector's error log.
package logging;

import android.util.Log;

public final class ErrorLog {
    public static void error(String message) {
        Log.e("LatencyTracker", message);
    }
}
