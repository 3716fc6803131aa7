// Stand-in for the web-view plug-in's custom view callback host API (CustomViewCallbackHostApiImpl).
package app.bridge;

import webview.InstanceManager;

public final class CustomViewHandler {
    public final InstanceManager instanceManager;

    public CustomViewHandler(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
