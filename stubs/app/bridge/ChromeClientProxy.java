// Stand-in for the web-view plug-in's chrome client (WebChromeClientImpl), created for the engine
// side and kept in the instance manager. It reports the WebView's prompts, custom views, file chooser
// and JavaScript dialogs to the engine-side API it keeps (WebChromeClientFlutterApi, [client id, ...]);
// a callback the engine answers later is kept in the instance manager and its id sent, and the
// engine's replies reach the page through HostHandler's reply kinds.
package app.bridge;

import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Arrays;

import app.webview.HostHandler;

public class ChromeClientProxy extends WebChromeClient {
    static final String API = "WebChromeClientFlutterApi.";
    // The reply to an event that needs no answer.
    static final HostHandler IGNORED = new HostHandler(11, new ErrorCode(0));

    public final FlutterApi api;

    public ChromeClientProxy(FlutterApi api) {
        this.api = api;
    }

    // Answered through GeolocationPermissionsCallbackHostApi.invoke with the callback's id.
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        api.call(API + "onGeolocationPermissionsShowPrompt", this, IGNORED, keep(callback), origin);
    }

    // Hidden through CustomViewCallbackHostApi.onCustomViewHidden with the callback's id.
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        api.call(API + "onShowCustomView", this, IGNORED, keep(view), keep(callback));
    }

    @Override
    public void onHideCustomView() {
        api.call(API + "onHideCustomView", this, IGNORED);
    }

    // The engine side answers the chooser with the chosen files' URIs.
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        FileChooserState state = new FileChooserState();
        state.allowMultiple = true;
        state.callback = filePathCallback;
        api.call(API + "onShowFileChooser", this, new HostHandler(7, state), Arrays.asList(params.getAcceptTypes()), params.getMode());
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        api.call(API + "onJsAlert", this, new HostHandler(8, (ResultCallback) reply -> result.confirm()), url, message);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        api.call(API + "onJsConfirm", this, new HostHandler(10, (ResultCallback) confirmed -> {
            if ((Boolean) confirmed) result.confirm();
            else result.cancel();
        }), url, message);
        return true;
    }

    // A text answer confirms the prompt with it, null cancels it.
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        api.call(API + "onJsPrompt", this, new HostHandler(9, new HostHandler(12, result)), url, message, defaultValue);
        return true;
    }

    Long keep(Object instance) {
        return api.instanceManager.addHostCreatedInstance(instance);
    }
}
