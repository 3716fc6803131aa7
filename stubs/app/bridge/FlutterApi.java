// Stand-in for the web-view plug-in's engine-side APIs (the pigeon FlutterApi classes): sends an
// instance's event as [instance id, values...] on "dev.flutter.pigeon.webview_flutter_android.<api>".
package app.bridge;

import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.Arrays;

import channels.BinaryMessenger;
import webview.InstanceManager;

public final class FlutterApi {
    public final BinaryMessenger messenger;
    public final InstanceManager instanceManager;

    public FlutterApi(BinaryMessenger messenger, InstanceManager instanceManager) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
    }

    public void send(String api, Object instance, Object value) {
        messenger.send("dev.flutter.pigeon.webview_flutter_android." + api,
                Arrays.asList(instanceManager.objects.get(instance), value), null);
    }

    // Sends [instance id, values...] likewise; the engine side's answer reaches reply.
    public void call(String api, Object instance, ValueCallback<Object> reply, Object... values) {
        ArrayList<Object> message = new ArrayList<>();
        message.add(instanceManager.objects.get(instance));
        message.addAll(Arrays.asList(values));
        messenger.send("dev.flutter.pigeon.webview_flutter_android." + api, message, reply::onReceiveValue);
    }
}
