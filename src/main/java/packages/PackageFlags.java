package packages;

import android.content.pm.PackageManager;

/**
 * API 33 form of the package query flags used for the update archive check.
 */
public abstract class PackageFlags {
    public static PackageManager.PackageInfoFlags signingCertificates() {
        // PackageInfoFlags exists only from API 33, so callers must check the SDK level first.
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }
}
