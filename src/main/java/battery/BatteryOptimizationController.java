package battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

/**
 * Reads and requests this app's exemption from battery optimization.
 */
public final class BatteryOptimizationController {
    public final Activity activity;

    public BatteryOptimizationController(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when this package is already on the system's exemption list.
     */
    public final boolean isIgnoringBatteryOptimizations() {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    // The system dialog that asks the user to exempt this package (needs REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).
    public final Intent buildExemptionIntent() {
        // The "package:" URI names this app, so the dialog asks about this package alone.
        return new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + activity.getPackageName()));
    }
}
