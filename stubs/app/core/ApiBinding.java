// Stand-in for the web-view plug-in's chrome client host API (WebChromeClientHostApiImpl).
package app.core;

import app.bridge.FlutterApi;
import webview.InstanceManager;

public final class ApiBinding {
    public final FlutterApi api;
    public final InstanceManager instanceManager;

    public ApiBinding(FlutterApi api, InstanceManager instanceManager) {
        this.api = api;
        this.instanceManager = instanceManager;
    }
}
