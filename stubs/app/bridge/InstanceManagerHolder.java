// Stand-in for the web-view plug-in's instance manager host API (InstanceManagerHostApi).
package app.bridge;

import webview.InstanceManager;

public final class InstanceManagerHolder {
    public final InstanceManager instanceManager;

    public InstanceManagerHolder(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
