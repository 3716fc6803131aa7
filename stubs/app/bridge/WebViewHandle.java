// Stand-in for the web-view plug-in's WebView platform view (WebViewPlatformView) kept in the
// instance manager; destroyed when the engine side disposes it.
package app.bridge;

import android.webkit.WebView;

public final class WebViewHandle {
    // Static state the reply callbacks touch; holds no id of its own.
    public static int DEFAULT_ID;

    public final WebView view;

    public WebViewHandle(WebView view) {
        this.view = view;
    }

    public void destroy() {
        view.destroy();
    }
}
