// Stand-in for the androidx core helpers the scanner uses (ContextCompat.getMainExecutor,
// ContextCompat.checkSelfPermission for the camera).
package encoding;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public class Platform {
    public static Executor mainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }

    // PackageManager.PERMISSION_GRANTED (0) when the camera may be used.
    public static int permissionState(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.CAMERA");
    }
}
