// Stand-in for the Play-services client of the remote API (a BaseGmsClient): connected to the
// service binder it is given.
package remote;

import android.os.IBinder;

public class RemoteClient extends ClientBase {
    public RemoteClient(IBinder binder) {
        this.service = new ServiceProxy(binder);
    }
}
