// Stand-in for the web-view plug-in's JavaScript channel (JavaScriptChannel): the page calls
// `<name>.postMessage(text)` and the text goes to the engine side on the channel's handler thread.
package app.bridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;

public final class ScriptChannel {
    public final FlutterApi api;
    public final String name;
    public final Handler handler;

    public ScriptChannel(FlutterApi api, String name, Handler handler) {
        this.api = api;
        this.name = name;
        this.handler = handler;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        handler.post(() -> api.send("JavaScriptChannelFlutterApi.postMessage", this, message));
    }
}
