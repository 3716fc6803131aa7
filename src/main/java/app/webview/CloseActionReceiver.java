package app.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class CloseActionReceiver extends BroadcastReceiver {

    public final WebViewActivity activity;

    public CloseActionReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the exact "close action" action finishes the activity. Other broadcasts are
        // ignored.
        if ("close action".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
