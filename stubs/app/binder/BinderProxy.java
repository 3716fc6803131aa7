// Stand-in for the Play-services binder proxy base under another name (see binder.ProxyBase).
package app.binder;

import android.os.IBinder;

public class BinderProxy extends binder.ProxyBase {
    public BinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
