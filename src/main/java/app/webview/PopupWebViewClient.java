package app.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PopupWebViewClient extends WebViewClient {

    public final PopupChromeClient host;

    public PopupWebViewClient(PopupChromeClient host) {
        this.host = host;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Navigations are passed to activity.webview.loadUrl. Returning true stops the popup view from
        // loading them itself.
        host.activity.webview.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The legacy String overload does the same for older WebView callers.
        host.activity.webview.loadUrl(url);
        return true;
    }
}
