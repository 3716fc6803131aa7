// Stand-in for the web-view plug-in's chrome client host API (WebChromeClientHostApiImpl).
package app.core;

import app.bridge.ApiRegistrar;
import webview.InstanceManager;

public final class ApiBinding {
    public final ApiRegistrar api;
    public final InstanceManager instanceManager;

    public ApiBinding(ApiRegistrar api, InstanceManager instanceManager) {
        this.api = api;
        this.instanceManager = instanceManager;
    }
}
