package link.token51.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.flutter.plugins.urllauncher.WebViewActivity;

/** The URL launcher's in-app browser with the app.webview clients, started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own browser, started with
     * the "url" extra as the launcher sends it.
     */
    final WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class,
            new Intent().putExtra("url", "https://example.org/a")).setup().get();

    @Test
    public void loadsItsUrlAndFinishesOnTheCloseBroadcast() {
        assertEquals("https://example.org/a", shadowOf(browser.webview).getLastLoadedUrl());
        // "close action" is the action the browser listens for, and it finishes when it receives
        // it.
        browser.sendBroadcast(new Intent("close action"));
        // The broadcast is only delivered once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.isFinishing());
    }

    // Plays the WebView's part: a link followed in the page, then a window.open pop-up and its navigations.
    @Test
    public void navigationsAndPopUpsLoadInTheBrowsersView() {
        WebView view = browser.webview;
        // The client answers false, and the URL still shows as loaded into this view.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("https://example.org/b")));
        assertEquals("https://example.org/b", shadowOf(view).getLastLoadedUrl());

        // WebViewTransport is an inner class of WebView, so it is created through the view.
        WebView.WebViewTransport transport = view.new WebViewTransport();
        // The message carries the transport, and onCreateWindow places the pop-up's WebView into
        // it.
        Message created = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(shadowOf(view).getWebChromeClient().onCreateWindow(view, false, true, created));
        WebView popUp = transport.getWebView();
        WebViewClient popUpClient = shadowOf(popUp).getWebViewClient();
        // The pop-up only relays its navigations: each one loads in the browser's own view, and
        // the pop-up itself loads nothing.
        assertTrue(popUpClient.shouldOverrideUrlLoading(popUp, request("https://example.org/popup")));
        assertEquals("https://example.org/popup", shadowOf(view).getLastLoadedUrl());
        // The older String overload of shouldOverrideUrlLoading is relayed in the same way.
        assertTrue(popUpClient.shouldOverrideUrlLoading(popUp, "https://example.org/legacy"));
        assertEquals("https://example.org/legacy", shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(popUp).getLastLoadedUrl());
    }

    /**
     * A main-frame GET made with a user gesture, with no headers and no redirect.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
