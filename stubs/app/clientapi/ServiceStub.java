// Stand-in for the Play-services remote service proxy under another name (see remote.ServiceProxy).
package app.clientapi;

import android.os.IBinder;

public final class ServiceStub extends remote.ServiceProxy {
    public ServiceStub(IBinder remote) {
        super(remote);
    }
}
