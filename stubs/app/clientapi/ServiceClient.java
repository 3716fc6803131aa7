// Stand-in for the Play-services client under another name (see remote.RemoteClient).
package app.clientapi;

import android.os.IBinder;

public final class ServiceClient extends remote.RemoteClient {
    public ServiceClient(IBinder binder) {
        super(binder);
    }
}
