// Stand-in for the Play-services remote service proxy (the module-install service interface).
package remote;

import android.os.IBinder;

import binder.ProxyBase;

public class ServiceProxy extends ProxyBase {
    public ServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
    }
}
