// Stand-in for the Play-services remote request parcel (a SafeParcelable naming the modules asked for).
package remote;

import android.os.Parcel;

import app.encoding.ParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class RemoteRequest extends AbstractSafeParcelable {
    public final String[] modules;

    public RemoteRequest(String[] modules) {
        this.modules = modules;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeStringArray(parcel, 1, modules);
        ParcelWriter.finishHeader(parcel, start);
    }
}
