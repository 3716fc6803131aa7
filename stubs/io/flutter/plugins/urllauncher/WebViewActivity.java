// Stand-in for the URL launcher plug-in's in-app browser activity (url_launcher WebViewActivity):
// shows the "url" extra in its WebView (webview), keeps navigations and pop-ups in it, and finishes on the
// "close action" broadcast. Extras "enableJavaScript" and "enableDomStorage" switch those on.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import app.webview.CloseActionReceiver;
import app.webview.PopupChromeClient;
import app.webview.UrlLoadingClient;

/**
 * The back key is not passed to the WebView, unlike the plug-in's activity.
 */
public class WebViewActivity extends Activity {
    public WebView webview;
    public final CloseActionReceiver closeReceiver = new CloseActionReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webview = new WebView(this);
        setContentView(webview);
        IntentFilter filter = new IntentFilter("close action");
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(closeReceiver, filter, RECEIVER_NOT_EXPORTED);
        else registerReceiver(closeReceiver, filter);
        webview.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("enableJavaScript", false));
        webview.getSettings().setDomStorageEnabled(getIntent().getBooleanExtra("enableDomStorage", false));
        // Pop-ups (window.open) go through PopupChromeClient into this view.
        webview.getSettings().setSupportMultipleWindows(true);
        webview.setWebViewClient(new UrlLoadingClient());
        webview.setWebChromeClient(new PopupChromeClient(this));
        // Headers from the intent are not sent, unlike the plug-in's activity.
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        webview.destroy();
        super.onDestroy();
    }
}
