// Stand-in for the UI engine's activity plug-in binding (ActivityPluginBinding): the activity a
// plug-in is attached to, and the plug-ins' listeners for its permission and activity results.
package host;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class ActivityBinding {
    public final Activity activity;
    public final List<PermissionsListener> permissionsListeners = new ArrayList<>();
    public final List<ResultListener> resultListeners = new ArrayList<>();

    public ActivityBinding(Activity activity) {
        this.activity = activity;
    }

    public interface PermissionsListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface ResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
