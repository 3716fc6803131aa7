// Stand-in for the web-view plug-in's host APIs that act on a kept instance by id
// (GeolocationPermissionsCallbackHostApiImpl, JavaObjectHostApiImpl).
package app.bridge;

import webview.InstanceManager;

public final class InstanceApi {
    public final InstanceManager instanceManager;

    public InstanceApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
