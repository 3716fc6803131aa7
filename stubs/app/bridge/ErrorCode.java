// Stand-in for merged small pieces: a web-view reply callback of a kind (its reply needs no action)
// and the log line for an error code.
package app.bridge;

import android.util.Log;

public final class ErrorCode {
    public final int kind;

    public ErrorCode(int kind) {
        this.kind = kind;
    }

    public static void logError(String code) {
        Log.e("token51", code);
    }
}
