// Stand-in for the browser library's custom-tab provider lookup (androidx.browser CustomTabsClient.getPackageName).
package app.encoding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;

public final class BrowserResolver {

    // The first package offering the custom-tab service among: the preferred one (if any), the
    // default browser, then every other browser. null when none does.
    public static String resolvePackage(Context context, String preferred) {
        PackageManager packageManager = context.getPackageManager();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/"));
        ArrayList<String> candidates = new ArrayList<>();
        // The library checks the default browser first; here the preferred package goes before it.
        if (preferred != null) candidates.add(preferred);
        ResolveInfo defaultBrowser = packageManager.resolveActivity(web, 0);
        if (defaultBrowser != null && defaultBrowser.activityInfo != null) candidates.add(defaultBrowser.activityInfo.packageName);
        for (ResolveInfo info : packageManager.queryIntentActivities(web, 0)) {
            if (info.activityInfo != null) candidates.add(info.activityInfo.packageName);
        }
        for (String packageName : candidates) {
            Intent service = new Intent("android.support.customtabs.action.CustomTabsService").setPackage(packageName);
            if (packageManager.resolveService(service, 0) != null) return packageName;
        }
        return null;
    }
}
