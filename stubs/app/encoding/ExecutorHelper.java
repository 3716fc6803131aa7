// Stand-in for the androidx core main-thread executor (ContextCompat.getMainExecutor) the camera library uses.
package app.encoding;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public final class ExecutorHelper {
    public static Executor mainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
