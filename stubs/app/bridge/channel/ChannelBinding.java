// Stand-in for the web-view plug-in's JavaScript channel host API (JavaScriptChannelHostApiImpl):
// the engine-side API, the thread the channels post on, and the instance manager.
package app.bridge.channel;

import android.os.Handler;

import app.bridge.FlutterApi;
import webview.InstanceManager;

public final class ChannelBinding {
    public final FlutterApi api;
    public final Handler handler;
    public final InstanceManager instanceManager;

    public ChannelBinding(FlutterApi api, Handler handler, InstanceManager instanceManager) {
        this.api = api;
        this.handler = handler;
        this.instanceManager = instanceManager;
    }
}
