// Stand-in for the Play-services binder stub base (a Binder that is its own IInterface).
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BaseStub extends Binder implements IInterface {
    public final Object descriptor;
    public final int kind;

    protected BaseStub(Object descriptor, int kind) {
        this.descriptor = descriptor;
        this.kind = kind;
        if (descriptor != null) {
            attachInterface(this, (String) descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
