// Stand-in for the barcode detector's error log (renamed here).
package logging;

import android.util.Log;

public final class ErrorLog {
    public static void e(String message) {
        Log.e("LatencyTracker", message);
    }
}
