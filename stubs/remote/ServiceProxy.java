// Stand-in for the Play-services remote service proxy (the module-install service interface).
package remote;

import android.os.IBinder;

import app.binder.BinderProxy;

public class ServiceProxy extends BinderProxy {
    public ServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
    }
}
