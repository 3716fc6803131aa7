// Stand-in for the Play-services callback binders (module-install callbacks, kind 0; status
// callback, kind 1): the remote side's Status completes the task.
package remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import ipc.BaseStub;
import tasks.TaskSource;

public class ResultBinder extends BaseStub {
    public final TaskSource source;

    public ResultBinder(TaskSource source, int kind) {
        super(kind == 0 ? "com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks" : "com.google.android.gms.common.api.internal.IStatusCallback", kind);
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface((String) descriptor);
        Status status = data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : Status.RESULT_INTERNAL_ERROR;
        if (status.isSuccess()) {
            source.setResult(null);
        } else {
            source.setException(new ApiException(status));
        }
        return true;
    }
}
