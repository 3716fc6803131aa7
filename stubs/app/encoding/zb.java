// Stand-in for the camera permission check under another name (see encoding.Platform).
package app.encoding;

import android.content.Context;

public final class zb extends encoding.Platform {
    public static int a(Context context) {
        return permissionState(context);
    }
}
