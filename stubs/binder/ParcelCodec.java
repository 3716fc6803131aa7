// Stand-in for the Play-services parcel helper: a parcelable goes out as a presence marker and its fields.
package binder;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCodec {
    // Written before a present parcelable; 0 stands for null.
    public static final int marker = 1;

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(marker);
        value.writeToParcel(parcel, 0);
    }
}
