package app.webview;

import android.content.Context;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class PopupChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public PopupChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onCreateWindow(
            WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Each popup gets a new WebView whose client redirects its navigations.
        PopupWebViewClient client = new PopupWebViewClient(this);
        Context context = activity.webview.getContext();
        WebView popupWebView = new WebView(context);
        popupWebView.setWebViewClient(client);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(popupWebView);
        // The transport must receive the new view before the message is sent. Returning true tells
        // WebView a window was created.
        resultMsg.sendToTarget();
        return true;
    }
}
