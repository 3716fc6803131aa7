package oem;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import app.agent.OemIntentCandidate;

/**
 * Opens vendor power / autostart screens for this app, falling back to its app details page.
 */
public final class OemSettingsLauncher {
    public final Activity activity;
    public final String packageName;

    public OemSettingsLauncher(Activity activity) {
        this.activity = activity;
        this.packageName = activity.getPackageName();
    }

    // Tries the candidates in order and stops at the first screen that opens.
    public final boolean launchFirstOf(List candidates) {
        // The list is raw; each item must be an OemIntentCandidate, or the cast throws.
        for (Object item : candidates) {
            OemIntentCandidate candidate = (OemIntentCandidate) item;
            // Without an action the intent relies on its component or package alone.
            Intent intent = candidate.action != null ? new Intent(candidate.action) : new Intent();
            if (candidate.className != null) {
                // A class name takes precedence; the package alone only narrows an action.
                intent.setClassName(candidate.packageName, candidate.className);
            } else if (candidate.packageName != null) {
                intent.setPackage(candidate.packageName);
            }
            // Only candidates that ask for it get this app's package name and label as extras.
            if (candidate.packageExtras) {
                intent.putExtra("package_name", packageName)
                        .putExtra("package_label", activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
            }
            // Later candidates are not tried once one opens; false means none opened.
            if (tryLaunch(intent)) return true;
        }
        return false;
    }

    public final boolean openAppDetails() {
        // The app details page is the fallback when no vendor screen opens.
        return tryLaunch(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null)));
    }

    // A screen that is missing or refused to this app counts as not opened.
    public final boolean tryLaunch(Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
