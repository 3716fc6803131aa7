// Stand-in for the web-view plug-in's class (WebViewFlutterPlugin): attached to the engine, it makes the
// instance manager, starts its collection loop and registers the host APIs on their pigeon channels.
package webview;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DeferredAction;

import app.bridge.FlutterApi;
import app.bridge.CustomViewHandler;
import app.bridge.InstanceApi;
import app.bridge.InstanceManagerHolder;
import app.bridge.channel.ChannelBinding;
import app.core.ApiBinding;
import app.webview.HostHandler;
import channels.BinaryMessenger;

public final class WebViewPlugin {
    static final String PREFIX = "dev.flutter.pigeon.webview_flutter_android.";

    public static InstanceManager register(BinaryMessenger messenger) {
        InstanceManager instanceManager = new InstanceManager(messenger);
        instanceManager.handler.postDelayed(new DeferredAction(3, instanceManager), 3000L);
        // Only these six host APIs are registered here; the plug-in also registers WebView,
        // WebSettings and others.
        FlutterApi api = new FlutterApi(messenger, instanceManager);
        messenger.setMessageHandler(PREFIX + "CustomViewCallbackHostApi.onCustomViewHidden",
                new HostHandler(1, new CustomViewHandler(instanceManager)));
        messenger.setMessageHandler(PREFIX + "WebChromeClientHostApi.create", new HostHandler(2, new ApiBinding(api, instanceManager)));
        messenger.setMessageHandler(PREFIX + "GeolocationPermissionsCallbackHostApi.invoke",
                new HostHandler(3, new InstanceApi(instanceManager)));
        messenger.setMessageHandler(PREFIX + "InstanceManagerHostApi.clear",
                new HostHandler(4, new HostHandler(4, new InstanceManagerHolder(instanceManager))));
        messenger.setMessageHandler(PREFIX + "JavaObjectHostApi.dispose", new HostHandler(5, new InstanceApi(instanceManager)));
        messenger.setMessageHandler(PREFIX + "JavaScriptChannelHostApi.create",
                new HostHandler(6, new ChannelBinding(api, new Handler(Looper.getMainLooper()), instanceManager)));
        return instanceManager;
    }
}
